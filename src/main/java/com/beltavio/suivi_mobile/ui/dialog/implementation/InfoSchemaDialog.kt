/*
 * Shows a cancelable, title-less dialog with one image and a button, keeping the system UI hidden
 * and sizing the window from the screen width. newInstance records a drawable resource id in both
 * the companion object and the fragment arguments. customView reads the id back from the
 * arguments, falls back to the companion value, and sets the image from it. The button calls the
 * companion callback when one is set and otherwise dismisses the dialog.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.core.extention.toPx
import android.content.res.Resources
import kotlinx.android.synthetic.main.dialog_info_schema_cepc.view.*

class InfoSchemaDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = customView(inflater, container, savedInstanceState)
        isCancelable = true

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the dialog gets its content, which DialogFragment
        // attaches after this method returns.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.hideSystemUI()

        dialog.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            dialog.hideSystemUI()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // A screen at most 600.toPx() pixels wide gets a full-width window; a wider one gets a
            // window exactly 600.toPx() wide, with the height wrapping the content.
            val fullWidth = Resources.getSystem().displayMetrics.widthPixels <= 600.toPx()
            it.window!!.setLayout(if(fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else 600.toPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true marks every touch that reaches this listener as handled.
        dialog?.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
    }

    fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_info_schema_cepc, container, false)

        view.ui_validButtonInfoSchemaCepcDialog.setOnClickListener {
            // invoke returns Unit, so dismiss() runs only when toDismiss is null.
            toDismiss?.invoke() ?: run {
                dismiss()
            }
        }

        // Uses the id saved in the arguments, taken from the companion when newInstance ran; the
        // companion id is set by the last newInstance call that passed an id other than -1.
        val schemaId = arguments?.getInt("schemaId", currentSchemaId) ?: currentSchemaId
        // An id of -1 leaves whatever image the layout defines; any other value is loaded as a
        // drawable resource.
        if (schemaId != -1) view.ui_infoSchemaCepcAppCompatImageView.setImageDrawable(resources.getDrawable(schemaId, null))

        return view
    }

    companion object {
        /**
         * -1 means no id has been recorded yet.
         */
        @JvmStatic
        var currentSchemaId: Int = -1

        @JvmStatic
        internal var toDismiss: (() -> Unit)? = null

        @JvmStatic
        fun newInstance(schemaId: Int, dismiss: () -> Unit) = InfoSchemaDialog().apply {
            arguments = Bundle()
            // Passing -1 reuses the previous id: after newInstance(A), a call to newInstance(-1)
            // puts A in the new bundle.
            if(schemaId != -1) currentSchemaId = schemaId
            arguments?.putInt("schemaId", currentSchemaId)
            toDismiss = dismiss
        }
    }
}
