/*
 * Base activity that keeps the window full screen and awake and applies the theme on creation. It
 * hides the system UI again on resume and on every focus or visibility change. It also manages two
 * dialog slots held in the companion object, so every subclass instance shares them.
 * showRequestDialog creates a RequestDialog once and then updates it in place, and the dismiss
 * methods clear each slot so the next show builds a new dialog.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.data.network.DataDialogNetwork
import com.beltavio.suivi_mobile.ui.dialog.RequestDialog
import com.beltavio.suivi_mobile.ui.reuse.IClearFocus

abstract class ActivityWithDialog  : AppCompatActivity(), IClearFocus {
    companion object {
        val TAG: String = ActivityWithDialog::class.java.simpleName
        /**
         * A null value means no dialog is currently tracked in that slot.
         */
        var dialogNetwork: DialogFragment? = null
        var dialog: DialogFragment? = null
    }

    abstract fun initViewModel()
    abstract fun initUi()

    open fun dismissRequestDialog()
    {
        dialogNetwork?.let {
            // Nulling the slot after dismiss lets the next showRequestDialog create a new dialog.
            dialogNetwork!!.dismiss()
            dialogNetwork=null
        }
    }
    open fun dismissDialog() {
        dialog?.let {
            dialog!!.dismiss()
            dialog=null
        }
    }

    open fun showRequestDialog(dataDialogNetwork: DataDialogNetwork)
    {
        // The dialog is created only when none is held, and its quit callback clears the slot
        // through dismissRequestDialog.
        if (dialogNetwork == null) {
            dialogNetwork = RequestDialog.newInstance(
                    dataDialogNetwork.title,
                    dataDialogNetwork.message
                ) { dismissRequestDialog() }
            dialogNetwork!!.show(supportFragmentManager, TAG)
        }
        (dialogNetwork as RequestDialog).apply {
            update(dataDialogNetwork.title, dataDialogNetwork.message)
            progressBarVisibility(dataDialogNetwork.isProgressBarVisible)
            buttonVisibility(dataDialogNetwork.isButtonQuitVisible)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI(this)
        // The system bars are hidden again each time they reappear.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            hideSystemUI(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme name is set to "default" before applyTheme is called.
        ConfigSharePreference.currentTheme = "default"
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ConfigSharePreference.applyTheme(this)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUI(this)
    }
}
