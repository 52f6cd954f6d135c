package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.core.extention.toPx

class MessageInfoDialog : DialogFragment() {


    /**
     * message and toDismiss live in the companion, so all instances share them and each
     * newInstance call replaces the values of any earlier one. The Bundle set as arguments stays
     * empty.
     */
    companion object {
        @JvmStatic
        private var toDismiss: (() -> Unit)? = null

        val TAG: String = MessageInfoDialog::class.java.simpleName

        @JvmStatic
        var message: String = ""

        @JvmStatic
        fun newInstance(pMessage: String, pToDismiss: () -> Unit) =
            MessageInfoDialog().apply {
                arguments = Bundle().apply {
                    message = pMessage
                    toDismiss = pToDismiss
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
        // A back press cancels the dialog without calling toDismiss, which only the button runs.
        isCancelable = true
        return view
    }

    /**
     * Called when the fragment is created.
     * It executes before onCreateView().
     * We are going to build the dialog, and show it in full screen,
     * it can be called before showing the dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, so this has to happen here
        // rather than in onCreateView.
        d.window?.requestFeature(Window.FEATURE_NO_TITLE)

        d.hideSystemUI()

        /*
    Hide the system UI again whenever its visibility changes
    */
        d.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            d.hideSystemUI()
        }

        return d
    }


    /**
     * onCreateView() and onViewCreated() can be called before showing the dialog.
     * onStart() is called when the dialog appears on the screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog

        //This snippet is responsible for the application of the dialog to fit the desired size

        if (dialog != null) {
            var padding: Int? = null
            // This is the whole display width in pixels, not the window's. Screens up to
            // 600.toPx() wide get a full-width dialog and wider ones a fixed 600.toPx() width.
            // Height always wraps the content.
            val width = Resources.getSystem().displayMetrics.widthPixels
            if (width <= 600.toPx()) {
                padding = 1
            }

            val paddingInt = padding ?: 0
            dialog.window!!.setLayout(
                if (paddingInt == 1) ViewGroup.LayoutParams.MATCH_PARENT else 600.toPx(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // IMPORTANT : only when the dialog is fully created, in the onViewCreated lifecycle method,
        // one can access the DialogFragment's window (in which the onCreateDialog executing order may not authorize...)
        // The goal of these lines is to consume every touch event on the dialog's window
        dialog?.window?.decorView?.setOnTouchListener { _, _ -> true }
    }

    fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_info_message, container, false)

        view.findViewById<AppCompatButton>(R.id.ui_validButtonInfoMessageDialog).setOnClickListener {
            // invoke() returns Unit, never null, so dismiss() runs only when no callback is set.
            // When one is set, the dialog stays open unless that callback closes it.
            if (toDismiss == null || toDismiss?.invoke() == null) {
                dismiss()
            }
        }

        val uiTextView: AppCompatTextView = view.findViewById(R.id.ui_infoMessageAppCompatTextView)

        uiTextView.text = message


        return view
    }

}
