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
        // The dialog is updated only inside Main contexts, while the network requests switch to IO.
        withContext(Dispatchers.Main) {
            // Initialisation
            updateDialogToMaintenance()
        }

        // 1 - AppelMaintenance
        val resultGetMaintenanceRequest = withContext(Dispatchers.IO) {
            GetMaintenanceRequest.getRequest()
        }
        val isGetMaintenanceDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 1
            setDialogErrorState(resultGetMaintenanceRequest)
        }

        // Every step uses this stop rule: a failed step shows its error in the dialog and ends the
        // coroutine with no callback.
        if (!isGetMaintenanceDone) return@launch

        // 2- Maintenance
        val resultDoMaintenance = GetMaintenanceRequest.doResponseProcessing(resultGetMaintenanceRequest)
        val isDoMaintenanceDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 2
            setDialogErrorState(resultDoMaintenance)
        }

        if (!isDoMaintenanceDone) return@launch

        // 3 - apellLog
        withContext(Dispatchers.Main) {
            // Mise à jour panel 3
            updateDialogToConnection()
        }

        // 4- Appel de la connexion avec les login et mot de passe crypte
        val resultGetLog = withContext(Dispatchers.IO) {
            // A missing pair or value is sent as an empty string, as in the processing step below.
            GetConnexionRequest.getRequest(loginPasswordPair?.first ?: "", loginPasswordPair?.second ?: "")
        }
        val isGetLogDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 4
            setDialogErrorState(resultGetLog)
        }

        if (!isGetLogDone) return@launch

        // 5- do Log
        val resultDoLog = GetConnexionRequest.doResponseProcessing(
            loginPasswordPair?.first ?: "",
            loginPasswordPair?.second ?: "",
            resultGetLog,
            repository::insertInBddFormateurAutoecole
        )
        val isDoLogDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 5
            setDialogErrorState(resultDoLog)
        }

        if (!isDoLogDone) return@launch

        // 6 - apellGetListeEleve
        withContext(Dispatchers.Main) {
            // Mise à jour panel 6
            updateDialogToListeEleveDataRecovery()
        }

        // 7- Récuperation de la liste des élèves
        val resultGetListeEleve = repository.getListeEleveRequest()
        val isGetListeEleveDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 7
            setDialogErrorState(resultGetListeEleve)
        }

        if (!isGetListeEleveDone) return@launch

        // 8 - apell doListeEleve
        withContext(Dispatchers.Main) {
            // Mise à jour panel 8
            updateDialogToListeEleveDataProcessing()
        }

        // insertInBddListEleve is passed as a callback, so any saving happens inside the processing
        // step, before the completion state is shown.
        val resultDoListeEleve = GetListeEleveRequest.doResponseProcessing(
            resultGetListeEleve,
            repository::insertInBddListEleve
        )
        val isDoListeEleveDone = withContext(Dispatchers.Main) {
            // Mise à jour panel 9
            setDialogErrorState(resultDoListeEleve)
        }

        // block is called only after every step succeeds, and only with true. Any earlier stop
        // returns without calling it, so callers get no failure signal here.
        if (isDoListeEleveDone) {
            withContext(Dispatchers.Main) {
                // Connexion terminée, puis fermeture de la popup de progression
                block(true)
                updateDialogToClose()
            }
        }
    }
}
