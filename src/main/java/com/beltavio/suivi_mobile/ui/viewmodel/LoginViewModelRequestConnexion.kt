package com.beltavio.suivi_mobile.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.network.request.GetConnexionRequest
import com.beltavio.suivi_mobile.data.network.request.GetListeEleveRequest
import com.beltavio.suivi_mobile.data.network.request.GetMaintenanceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Méthode d'appel des requêtes WEBSERVICE pour la connexion et récupération des information sur les élèves
 *
 * Chaque étape s'arrête dès que la mise à jour de l'affichage signale un échec
 */
fun LoginViewModel.requestConnexion(block: (Boolean) -> Unit) {
    // Runs in viewModelScope, so clearing the ViewModel cancels the chain and block never runs.
    viewModelScope.launch {

        repository.updateToFinalize() // reinit etat

        // Récuperation des login et mot de passe crypte
        val loginPasswordPair = ConfigSharePreference.getLoginPasswordEncrypted(
            login.value ?: "",
            password.value ?: ""
        )
        // viewStateDisplay is written only inside Main contexts, while the network requests switch
        // to IO.
        withContext(Dispatchers.Main) {
            // Initialisation
            viewStateDisplay.value = repository.onConnexionStart()
        }

        // 1 - AppelMaintenance
        val resultGetMaintenanceRequest = withContext(Dispatchers.IO) {
            GetMaintenanceRequest.doRequest()
        }
        val isGetMaintenanceDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 1
            viewStateDisplay.value = repository.onGetMaintenanceRequestCompletion(resultGetMaintenanceRequest)
            // Reads back the state just assigned, so the state returned by the repository alone
            // decides whether the chain continues.
            viewStateDisplay.value != ViewState.Finalized
        }

        // Every step uses this stop rule: a Finalized state ends the coroutine with no callback.
        if (!isGetMaintenanceDone) return@launch

        // 2- Maintenance
        val resultDoMaintenance = GetMaintenanceRequest.doResponseProcessing(resultGetMaintenanceRequest)
        val isDoMaintenanceDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 2
            viewStateDisplay.value = repository.onDoMaintenanceRequestCompletion(resultDoMaintenance)
            viewStateDisplay.value != ViewState.Finalized
        }

        if (!isDoMaintenanceDone) return@launch

        // 3 - apellLog
        withContext(Dispatchers.Main) {
            // Mise à jour panel 3
            viewStateDisplay.value = repository.onGetLogRequestStart()
        }

        // 4- Appel de la connexion avec les login et mot de passe crypte
        val resultGetLog = withContext(Dispatchers.IO) {
            // A null pair from the preferences is passed to the request unchanged. Only the
            // processing step below falls back to empty strings.
            GetConnexionRequest.doRequest(loginPasswordPair)
        }
        val isGetLogDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 4
            viewStateDisplay.value = repository.onGetLogRequestCompletion(resultGetLog)
            viewStateDisplay.value != ViewState.Finalized
        }

        if (!isGetLogDone) return@launch

        // 5- do Log
        val resultDoLog = GetConnexionRequest.doResponseProcessing(
            loginPasswordPair?.first ?: "",
            loginPasswordPair?.second ?: "",
            resultGetLog,
            repository::saveConnexion
        )
        val isDoLogDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 5
            viewStateDisplay.value = repository.onDoLogRequestCompletion(resultDoLog)
            viewStateDisplay.value != ViewState.Finalized
        }

        if (!isDoLogDone) return@launch

        // 6 - apellGetListeEleve
        withContext(Dispatchers.Main) {
            // Mise à jour panel 6
            viewStateDisplay.value = repository.onGetListeEleveRequestStart()
        }

        // 7- Récuperation de la liste des élèves
        val resultGetListeEleve = repository.getListeEleveRequest()
        val isGetListeEleveDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 7
            viewStateDisplay.value = repository.onGetListeEleveRequestCompletion(resultGetListeEleve)
            viewStateDisplay.value != ViewState.Finalized
        }

        if (!isGetListeEleveDone) return@launch

        // 8 - apell doListeEleve
        withContext(Dispatchers.Main) {
            // Mise à jour panel 8
            viewStateDisplay.value = repository.onDoListeEleveRequestStart()
        }

        // saveListeEleve is passed as a callback, so any saving happens inside the processing
        // step, before the completion state is shown.
        val resultDoListeEleve = GetListeEleveRequest.doResponseProcessing(
            resultGetListeEleve,
            repository::saveListeEleve
        )
        val isDoListeEleveDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 9
            viewStateDisplay.value = repository.onDoListeEleveRequestCompletion(resultDoListeEleve)
            viewStateDisplay.value != ViewState.Finalized
        }

        // block is called only after every step succeeds, and only with true. Any earlier stop
        // returns without calling it, so callers get no failure signal here.
        if (isDoListeEleveDone) {
            withContext(Dispatchers.Main) {
                // Connexion terminée
                block(true)
            }
        }
    }
}
