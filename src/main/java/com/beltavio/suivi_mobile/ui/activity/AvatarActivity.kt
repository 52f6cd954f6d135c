/*
 * Shows a CameraFragment for taking an avatar photo, with a capture button and a return button.
 * Pressing capture disables both buttons and sets the view model's takePictureButtonClicked to
 * true. The observers re-enable capture when that flag turns false, and close the screen when
 * closeActivity turns true. While capture is disabled, back presses do not leave the screen and
 * show an info dialog instead.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageInfoDialog
import com.beltavio.suivi_mobile.ui.fragment.CameraFragment
import com.beltavio.suivi_mobile.ui.viewmodel.AvatarViewModel

class AvatarActivity : ActivityWithDialog(){

    companion object {
        val TAG : String = AvatarActivity::class.java.simpleName
    }

    private lateinit var avatarViewModel : AvatarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avatar)

        val toSetupUI = findViewById<ConstraintLayout>(R.id.ui_avatarActivity)
        toSetupUI.setupUI(this::clearFocus)

        initViewModel()
        initUi()
    }

    override fun initUi() {

        val fragmentPhoto = CameraFragment()
        // The fragment is tagged with its class name inside the avatar content container.
        supportFragmentManager.beginTransaction().replace(R.id.ui_contentToReplaceAvatar, fragmentPhoto, fragmentPhoto.javaClass.simpleName).commit()

        findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonAvatar).setOnClickListener {
            // A disabled capture button is the only marker that a capture is under way, and
            // onBackPressed relies on it.
            findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonAvatar).isEnabled = false
            avatarViewModel.takePictureButtonClicked.value = true
            findViewById<AppCompatImageButton>(R.id.ui_returnImageButtonAvatar).isEnabled = false
        }

        findViewById<AppCompatImageButton>(R.id.ui_returnImageButtonAvatar).setOnClickListener {
            onBackPressed()
        }
    }

    override fun initViewModel() {
        avatarViewModel = ViewModelProvider(this).get(AvatarViewModel::class.java)

        avatarViewModel.takePictureButtonClicked.observe(this, Observer {
            // Only a false value re-enables the button. A true value, set by the click itself,
            // leaves the button disabled.
            if(!it){
                findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonAvatar).isEnabled = true
            }
        })

        avatarViewModel.closeActivity.observe(this, Observer {
            if (it){
                // This runs before onBackPressed so that its enabled check passes and the activity
                // really closes instead of showing the dialog.
                findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonAvatar).isEnabled = true
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        if(findViewById<AppCompatImageButton>(R.id.ui_takePictureImageButtonAvatar).isEnabled){
            super.onBackPressed()
        }
        else{
            // Any open dialog is dismissed first so that at most one dialog is held in the dialog
            // field at a time.
            dialog?.run {
                dismissDialog()
            }
            val msg = resources.getString(R.string.dialog_avatar_in_send)
            dialog = MessageInfoDialog.newInstance(msg, ::dismissDialog)
            (dialog as MessageInfoDialog).show(supportFragmentManager, "MessageInfoDialog")
        }
    }

    override fun clearFocus() {

    }
}
