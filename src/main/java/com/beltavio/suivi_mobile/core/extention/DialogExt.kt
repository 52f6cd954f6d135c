package com.beltavio.suivi_mobile.core.extention

import android.app.Dialog
import android.view.View

/**
 * Hides the navigation and status bars over a dialog, like core.hideSystemUI does for activities.
 */
fun Dialog.hideSystemUI() {
    window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            or View.SYSTEM_UI_FLAG_IMMERSIVE)
}

@JvmName("hideSystemUIOfDialog")
fun hideSystemUI(dialog: Dialog) = dialog.hideSystemUI()
