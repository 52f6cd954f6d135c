/*
 * Drives the login screen. Each resume wipes the session values held in ConfigSharePreference and
 * stops SynchEleveService. The screen pre-fills the credentials from LoginViewModel only when
 * saving is enabled. The connect button copies the typed text into the view model, then calls
 * requestConnexion or requestWithoutConnexion depending on ConfigApp.isNetworkAvailable().
 * LiveData observers copy the view model's values into ConfigSharePreference and show or hide the
 * request dialog, which disables or re-enables the connect button.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.data.network.DataDialogNetwork
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageInfoDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusEditText
import com.beltavio.suivi_mobile.ui.viewmodel.LoginViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.requestConnexion
import com.beltavio.suivi_mobile.ui.viewmodel.requestWithoutConnexion

class LoginActivity : ActivityWithDialog() {
    private lateinit var loginViewModel: LoginViewModel

    companion object{
        val TAG = LoginActivity::class.java.simpleName
    }
    //Oncreate
    override fun onCreate(savedInstanceState: Bundle?) {
        // Raised on every creation of this screen, before the base class onCreate runs.
        ConfigSharePreference.isFirstSync=true

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<ConstraintLayout>(R.id.ui_loginActivity).setupUI {
            clearFocus()
        }

        // Dismisses any dialog already held before the reference is replaced, so the earlier one
        // is not left on screen without a reference.
        if(dialog != null) dismissDialog()

        dialog = MessageInfoDialog.newInstance(resources.getString(R.string.dialog_info_security)) {
            dismissDialog()
        }
        (dialog as MessageInfoDialog).show(supportFragmentManager, "MessageInfoDialog")
        // Order matters: initUi reads the lateinit loginViewModel, which only initViewModel
        // assigns.
        initViewModel()
        initUi()
    }
    // OnResume
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from ListeEleveActivity, so a new login never
        // starts with the previous token or ids; -1 marks an id as unset.
        ConfigSharePreference.token=null
        ConfigSharePreference.idEleve=-1
        ConfigSharePreference.idCurrentSeance=-1
        ConfigSharePreference.idFormateur=-1
        ConfigSharePreference.numAutoecole=null


        SynchEleveService.onStopSynch()

    }

    //InitUi
     override fun initUi( ) {
        findViewById<AppCompatTextView>(R.id.ui_versionLogin)
            .text = ConfigApp.VERSION_NAME

        findViewById<AppCompatCheckBox>(R.id.ui_saveLoginCheckBox)
            .isChecked = loginViewModel.isSave.value?:false

        findViewById<ClearFocusEditText>(R.id.ui_loginEditText)
            .setText(if (loginViewModel.isSave.value == true) loginViewModel.login.value else "", TextView.BufferType.EDITABLE)

        findViewById<ClearFocusEditText>(R.id.ui_passwordEditText)
            .setText(if (loginViewModel.isSave.value == true) loginViewModel.password.value else "", TextView.BufferType.EDITABLE)

        findViewById<AppCompatCheckBox>(R.id.ui_saveLoginCheckBox).setOnClickListener{
            loginViewModel.isSave.value = (it as AppCompatCheckBox).isChecked
        }
        findViewById<AppCompatButton>(R.id.ui_connectButton).setOnClickListener{
            // The observers set up in initViewModel copy these values into ConfigSharePreference.
            loginViewModel.login.value = findViewById<ClearFocusEditText>(R.id.ui_loginEditText).text.toString()
            loginViewModel.password.value = findViewById<ClearFocusEditText>(R.id.ui_passwordEditText).text.toString()
            // With a network, the login goes through requestConnexion; without one,
            // requestWithoutConnexion is used instead, and both are handed the same navigation
            // lambda.
            if (ConfigApp.isNetworkAvailable()){
                loginViewModel.requestConnexion {
                    val intent = Intent(this, ListeEleveActivity::class.java)
                    // Dismissing here also re-enables the connect button before ListeEleveActivity
                    // is opened.
                    dismissRequestDialog()
                    startActivity(intent, null)

                }
            }else{
                loginViewModel.requestWithoutConnexion {
                    val intent = Intent(this, ListeEleveActivity::class.java)
                    dismissRequestDialog()
                    startActivity(intent, null)
                }
            }

        }


    }
    // ViewModel
     override fun initViewModel( ) {
        loginViewModel=
            ViewModelProvider(this).get(LoginViewModel::class.java)
        with(loginViewModel){
            isSave.observe(this@LoginActivity){
                ConfigSharePreference.isSaveLogin = it
            }
            login.observe(this@LoginActivity){
                ConfigSharePreference.loginFormateur = it
            }
            password.observe(this@LoginActivity){
                ConfigSharePreference.passwordFormateur = it
            }
            dialogNetworkData.observe(this@LoginActivity){
                // Both calls are wrapped in runOnUiThread because they touch views; isShow chooses
                // between hiding and showing the request dialog.
                if (!it.isShow) runOnUiThread{dismissRequestDialog()}
                else                          runOnUiThread{showRequestDialog(it)}
            }
        }

    }

    override fun dismissRequestDialog() {
        super.dismissRequestDialog()
        // Re-enables the button that showRequestDialog disabled.
        findViewById<AppCompatButton>(R.id.ui_connectButton).isEnabled= true
    }
    override fun showRequestDialog(dataDialogNetwork: DataDialogNetwork) {
        // Disabled before the dialog appears, so a second tap cannot send another request while
        // one is pending.
        findViewById<AppCompatButton>(R.id.ui_connectButton).isEnabled= false
        super.showRequestDialog(dataDialogNetwork)
    }
    override fun clearFocus(){
        // Called by the setupUI callback on the root layout, so that callback removes focus from
        // both text fields.
        findViewById<ClearFocusEditText>(R.id.ui_loginEditText).clearFocus()
        findViewById<ClearFocusEditText>(R.id.ui_passwordEditText).clearFocus()
    }



}
