/*
 * Holds the state of a login form and builds a LoginRepository over the app's Room database. The
 * login and password fields start from the stored trainer credentials only when
 * ConfigSharePreference.isSaveLogin is true, and start empty otherwise. The three LiveData fields
 * read the preferences once, at construction.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.repository.LoginRepository

class LoginViewModel(application: Application) : ViewModelForDialog(application) {
    val login = MutableLiveData(if(ConfigSharePreference.isSaveLogin) ConfigSharePreference.loginFormateur else "")
    val password = MutableLiveData(if(ConfigSharePreference.isSaveLogin) ConfigSharePreference.passwordFormateur else "")
    /**
     * Starts from the same flag that decides whether login and password are prefilled.
     */
    val isSave = MutableLiveData(ConfigSharePreference.isSaveLogin)

    val repository: LoginRepository

    init {
        // getDatabase is called nine times with the same application and viewModelScope, and each
        // result supplies one DAO, in the order LoginRepository's constructor expects.
        repository = LoginRepository(
            RoomDatabaseManager.getDatabase(application, viewModelScope).formateurDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).autoecoleDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).eleveDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).seanceDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).dessinDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).seanceTypeDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).permisEleveDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).permisSeanceTypeDao(),
            RoomDatabaseManager.getDatabase(application, viewModelScope).permisDao()
        )
    }

    companion object {
        /**
         * Resolves to the simple class name, "LoginViewModel".
         */
        val TAG: String = LoginViewModel::class.java.simpleName
    }
}
