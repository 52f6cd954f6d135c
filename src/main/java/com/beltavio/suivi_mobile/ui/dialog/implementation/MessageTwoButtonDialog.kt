/*
 * Shows a message dialog with cancel and validate buttons and an optional checkbox. newInstance
 * stores the message, checkbox flag and checkbox callback in companion fields, so every instance
 * shares them and the latest call wins. customView wires the buttons while the view is inflated,
 * then onViewCreated fills in the message through initUi and adds a touch listener. Both buttons
 * go through wrappers that call resetData, then the caller's callback, then dismiss, which clears
 * the shared fields for the next dialog.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.ui.dialog.BaseCancelValidDialog

class MessageTwoButtonDialog : BaseCancelValidDialog() {

    companion object {
        @JvmStatic
        private var infoMessage: String = ""
        @JvmStatic
        var isCheckBoxVisible: Boolean = false
        @JvmStatic
        var updateIsCheckBoxChecked: ((Boolean) -> Unit)? = null

        @JvmStatic
        fun newInstance(
            pMessage: String,
            pOnClickValidate: (() -> Unit)? = null,
            pOnClickCancel: (() -> Unit)? = null,
            pIsCheckBoxVisible: Boolean = false,
            pUpdateIsCheckBoxVisible: ((Boolean) -> Unit)? = null
        ) =
            MessageTwoButtonDialog().apply {
                // Nothing is put into this Bundle; each assignment below goes to the dialog
                // instance or to the companion object.
                arguments = Bundle().apply {

                    // resetData runs before the caller's callback, which still works because
                    // pOnClickValidate is captured by this lambda rather than read from the fields
                    // being cleared.
                    onClickValidate = {
                        resetData()
                        pOnClickValidate?.invoke()
                        dismiss()
                    }

                    onClickCancel = {
                        resetData()
                        pOnClickCancel?.invoke()
                        dismiss()
                    }

                    // toDismiss gets the raw cancel callback, without the reset and dismiss that
                    // the cancel wrapper adds.
                    toDismiss = pOnClickCancel

                    infoMessage = pMessage

                    isCheckBoxVisible = pIsCheckBoxVisible

                    updateIsCheckBoxChecked = pUpdateIsCheckBoxVisible
                }
            }
    }

    /**
     * Called to create the fragment's view.
     * It returns a View object to be used as the fragment's user interface.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = customView(inflater, container, savedInstanceState)
        isCancelable = true
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
        // Returning true consumes every touch on the window's decor view; setupUI is handed
        // clearFocus, which does nothing in this class.
        dialog?.window?.decorView?.setOnTouchListener { v, _ ->
            v.setupUI {
                clearFocus()
            }
            true
        }
        editTextOnClickListener()

    }

    override fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_message_two_button, container, false)

        val check: AppCompatCheckBox = view.findViewById(R.id.ui_check)

        // The flag is read only when the view is inflated, so newInstance must set it before the
        // dialog is shown.
        check.visibility = if (isCheckBoxVisible) View.VISIBLE else View.GONE

        view.findViewById<AppCompatButton>(R.id.ui_cancelButtonMessageTwoButtonDialog).setOnClickListener {
                onClickCancel?.invoke()
        }

        view.findViewById<AppCompatButton>(R.id.ui_validButtonMessageTwoButtonDialog).setOnClickListener {
            // The checkbox state is reported first because the validate wrapper's resetData sets
            // updateIsCheckBoxChecked to null; in the reverse order a ticked box would never be
            // reported.
            updateIsCheckBoxChecked?.invoke(view.findViewById<AppCompatCheckBox>(R.id.ui_check).isChecked)
                onClickValidate?.invoke()
        }

        return view
    }



    override fun initUi() {
        val message = if (infoMessage.isNotEmpty()) infoMessage else ""

        // requireView throws before the view exists, so initUi must run after onCreateView
        // returns, as it does from onViewCreated.
        val uiTextView: AppCompatTextView = requireView().findViewById<AppCompatTextView>(R.id.ui_message)

        uiTextView.text = message
    }

    /**
     * Resets the companion fields to their defaults so a later dialog does not inherit this one's
     * message, checkbox visibility or callback.
     */
    override fun resetData() {
        super.resetData()
        infoMessage = ""
        isCheckBoxVisible = false
        updateIsCheckBoxChecked = null
    }


    override fun clearFocus() {
    }

    override fun editTextOnClickListener() {
    }


}
