package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.repository.LoginRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(application: Application) : ViewModelForDialog(application) {
    /**
     * Saved credentials prefill the fields only when save-login is on. Otherwise both start empty.
     */
    val login = MutableLiveData(if(ConfigSharePreference.isSaveLogin) ConfigSharePreference.loginFormateur else "")
    val password = MutableLiveData(if(ConfigSharePreference.isSaveLogin) ConfigSharePreference.passwordFormateur else "")
    val isSave = MutableLiveData(ConfigSharePreference.isSaveLogin)

    private val repository: LoginRepository

    init {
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
        val TAG: String = LoginViewModel::class.java.simpleName
    }

    fun requestConnexion(block: suspend () -> Unit) {
        // Runs on Default so repository calls stay off the main thread. Every dialog update and
        // error check switches back to Main.
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                updateDialogToMaintenance()
            }

            // setDialogErrorState renvoie true lorsque la réponse est en erreur
            val resultGetMaintenanceRequest = repository.getMaintenanceRequest()
            // Steps run in order, and the first failing result ends the coroutine, so the student
            // list is never fetched after a maintenance error.
            if (withContext(Dispatchers.Main) { setDialogErrorState(resultGetMaintenanceRequest) }) return@launch

            val doResponseMaintenance = repository.doResponseMaintenance(resultGetMaintenanceRequest)
            if (withContext(Dispatchers.Main) { setDialogErrorState(doResponseMaintenance) }) return@launch

            val getListeEleveRequest = repository.getListeEleveRequest()
            if (withContext(Dispatchers.Main) { setDialogErrorState(getListeEleveRequest) }) return@launch

            withContext(Dispatchers.Main) {
                updateDialogToListeEleveDataProcessing()
            }

            // The repository's own insertInBddListEleve is passed as the callback that stores the
            // fetched student list.
            val doResponseListeEleveRequest =
                repository.doResponseListeEleveRequest(getListeEleveRequest, repository::insertInBddListEleve)
            if (withContext(Dispatchers.Main) { setDialogErrorState(doResponseListeEleveRequest) }) return@launch

            // Exécute le traitement demandé puis ferme la popup de progression
            withContext(Dispatchers.Main) {
                // block runs on Main only after every step has succeeded, and the dialog closes
                // only once block returns.
                block()
                updateDialogToClose()
            }
        }
    }

    fun requestWithoutConnexion(block: suspend () -> Unit) {
        // Runs on viewModelScope's main dispatcher, with no maintenance check and no progress
        // dialog.
        viewModelScope.launch {
            block()
        }
    }
}
