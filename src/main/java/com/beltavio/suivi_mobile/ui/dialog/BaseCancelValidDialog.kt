/*
 * Provides a base dialog fragment with shared cancel, validate and dismiss callbacks, and a
 * title-less window that re-hides the system bars whenever they reappear. Width is set on each
 * start: full width on narrow screens, otherwise a fixed width. Subclasses supply the content
 * view, focus clearing, UI setup and edit-text listeners. resetData clears the callbacks.
 */
package com.beltavio.suivi_mobile.ui.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.core.extention.toPx

abstract class BaseCancelValidDialog: DialogFragment() {
    companion object {
        /**
         * Companion members are shared by every instance of every subclass, so setting a callback
         * for one dialog replaces it for all of them until resetData clears it.
         */
        internal var onClickCancel: (() -> Unit)? = null
        internal var onClickValidate: (() -> Unit)? = null
        internal var toDismiss: (() -> Unit)? = null
    }

    protected abstract fun clearFocus()
    protected abstract fun customView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    protected abstract fun initUi()
    protected abstract fun editTextOnClickListener()
    protected open fun resetData() {
        onClickCancel = null
        onClickValidate = null
        toDismiss = null
    }

    @Suppress("INACCESSIBLE_TYPE")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog gets content, so it is called right after the
        // dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        hideSystemUI(dialog)
        // Hide the system bars again whenever they become visible
        dialog.window?.decorView?.setOnSystemUiVisibilityChangeListener(object : View.OnSystemUiVisibilityChangeListener {
            override fun onSystemUiVisibilityChange(visibility: Int) {
                hideSystemUI(dialog)
            }
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Compares the system screen width in pixels with 600 converted by toPx; screens no
            // wider than that get MATCH_PARENT.
            val isPhone = Resources.getSystem().displayMetrics.widthPixels <= 600.toPx()
            val width: Int = if(isPhone) ViewGroup.LayoutParams.MATCH_PARENT else 600.toPx()
            // Only the width is fixed; the height follows the content.
            it.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
