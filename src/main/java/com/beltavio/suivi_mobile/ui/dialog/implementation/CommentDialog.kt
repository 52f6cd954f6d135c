/*
 * Shows a dialog for editing one free-text comment, filled from a text set in newInstance, and on
 * validation hands the current text to the callback given there. The text lives in the companion's
 * observationMessage, which is shared by every instance, so newInstance must run before the dialog
 * is shown. The field's text is copied into observationMessage when the keyboard's done action
 * fires or when clearFocus runs. Both buttons then empty that text and dismiss the dialog.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.ui.dialog.BaseCancelValidDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

class CommentDialog : BaseCancelValidDialog() {

    /**
     * Lazy lookup through view!!, so it must not be read before the fragment's view exists; its
     * first read is in initUi from onViewCreated. It also registers this dialog's clearFocus as
     * the input's before-clear-focus hook.
     */
    private val ui_textInputEditTextCommentDialog by lazy {
        view!!.findViewById<ClearFocusTextInput>( R.id.ui_textInputEditTextCommentDialog )
            .apply { setBeforeClearFocus { this@CommentDialog.clearFocus() } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =

        customView( inflater, container, savedInstanceState ).apply {
            // Inside apply this still sets the fragment's isCancelable, since View has no such
            // property.
            isCancelable = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()

        // Every touch on the dialog's decor view is passed to setupUI with clearFocus as its
        // action.
        dialog?.window?.decorView?.setOnTouchListener { v, _ ->
            v.setupUI { clearFocus() }
            // Returning true consumes the touch, so the window's default touch handling never sees
            // it.
            true
        }

        editTextOnClickListener()
    }

    override fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.dialog_comment, container, false).apply {

            findViewById<AppCompatButton>( R.id.ui_cancelButtonCommentDialog ).setOnClickListener {
                // Simulated back key so the input commits its text before closing
                ui_textInputEditTextCommentDialog.onKeyPreIme( 4, null )
                ui_textInputEditTextCommentDialog.hideKeyboard()
                // Empties the shared message so a later instance does not start with this text.
                resetData()
                dismiss()
            }

            findViewById<AppCompatButton>( R.id.ui_validButtonCommentDialog ).setOnClickListener {
                // Simulated back key so the input commits its text before validating
                ui_textInputEditTextCommentDialog.onKeyPreIme( 4, null )
                ui_textInputEditTextCommentDialog.hideKeyboard()
                // Sends the stored observationMessage, not the field's live text, so the copy made
                // by the steps above must already have run.
                onClickValidate?.invoke( observationMessage )
                resetData()
                dismiss()
            }
        }
    }


    override fun initUi() {
        this.ui_textInputEditTextCommentDialog.setText(
            if ( observationMessage.isNotEmpty()) observationMessage else "",
            TextView.BufferType.EDITABLE
        )
    }

    override fun editTextOnClickListener() {
        ui_textInputEditTextCommentDialog.setOnEditorActionListener { _, actionId, _ ->
            if ( actionId == EditorInfo.IME_ACTION_DONE ) {
                ui_textInputEditTextCommentDialog.hideKeyboard()
                ui_textInputEditTextCommentDialog.clearFocus()
                // Saves what was typed into the shared message; returning true marks the done
                // action as handled.
                observationMessage = uiObservation

                return@setOnEditorActionListener true
            }
            // Any other editor action is left to the default handling.
            false
        }
    }

    override fun resetData() {
        super.resetData()
        // Runs after the base reset, so the shared comment text ends up empty either way.
        observationMessage = ""
    }

    override fun clearFocus() {
        ui_textInputEditTextCommentDialog.clearFocus()
        // Same copy as the done action, for focus lost by a touch or the input's hook.
        observationMessage = uiObservation
    }

    private val uiObservation: String
        get() = ui_textInputEditTextCommentDialog.text.toString()

    companion object {

        // Companion fields are shared by all instances and outlive a dismissed dialog until
        // newInstance overwrites them.
        @JvmStatic
        private var observationMessage = ""
        @JvmStatic
        private var onClickValidate: ((String) -> Unit )? = null

        @JvmStatic
        fun newInstance(

            pObservation: String,
            pOnClickValidate: ((String) -> Unit)? = null,
            pOnClickCancel: (() -> Unit)? = null

        ): CommentDialog = CommentDialog().apply {

            onClickValidate = pOnClickValidate
            // The cancel callback is stored on the base class's companion, not on this class.
            BaseCancelValidDialog.onClickCancel = pOnClickCancel

            observationMessage = pObservation

            arguments = Bundle()
        }
    }
}
