/*
 * Finalises the current seance from the stop-bilan dialog. It builds the detail on IO, then marks
 * the seance finalised and saves it. Offline, it stops there; otherwise it assembles the post
 * payload, closes the dialog, clears state and sends the payload. After the request, a failed
 * token refresh or error state ends the flow; otherwise the dialog moves to the student stats
 * view.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExpertViewModel.validateStopBilanDialog(nbHeure: String, observation: String, dateDebut: String, dateFin: String) {

    // Both ids are read before currentSeance is cleared, so later calls still target this seance
    // and student.
    val idSeance = ConfigSharePreference.idCurrentSeance
    val idEleve = ConfigSharePreference.idEleve

    val bilanDetail = withContext(Dispatchers.IO) { ValidateStopBilanDiaogDetailSeance(this@validateStopBilanDialog, idSeance, nbHeure) }

    //change and save seance
    currentSeance.value?.apply {
        isFinalise = true
        this.observation = observation
        this.dateDebut = dateDebut
        this.dateFin = dateFin
    }

    withContext(Dispatchers.IO) { updateCurrentSeance() }

    // OFFLINE MODE
    if (!ConfigApp.isNetworkAvailable()) {
        // Reset current seance
        currentSeance.value = null

        // Offline, the seance is only saved locally and nothing is posted.
        return
    }

    val listEntityDessin = withContext(Dispatchers.IO) { ValidateStopBilanDiaogDessins(this@validateStopBilanDialog, idSeance) }

    val autoecole = withContext(Dispatchers.IO) { ValidateStopBilanDiaogAe(this@validateStopBilanDialog) }

    // The school number is prefix followed by numAutoecole; seanceBilan is null if currentSeance
    // was null.
    val seanceBilan =  currentSeance.value?.transformToPostSeanceBilan(  ConfigSharePreference.idFormateur,autoecole.entiteId, (autoecole.prefix +autoecole.numAutoecole),  bilanDetail,listEntityDessin)

    // Ferme le dialog
    updateDialogToClose()

    // Réinitialise la seance
    currentSeance.value = null

    // Reset BilanViewModel
    BilanViewModel.reset()

    // Envoi les informations de la séance
    val responseRequest = withContext(Dispatchers.IO) { postSeanceRequest(idEleve, seanceBilan) }
    // The request has already been sent when this check can end the flow.
    if (!refreshToken()) return

    if (!withContext(Dispatchers.Main) { setDialogErrorState(responseRequest) }) return


    updateDialogToEleveStatSessions()

    // Récupère les informations des séances
    val postSeanceResponse = withContext(Dispatchers.IO) { doResponseProcessingLambda(this@validateStopBilanDialog, idEleve, idSeance, responseRequest) }

    // Ferme le dialog
    val shouldCloseDialog = withContext(Dispatchers.Main) { setDialogErrorAfterResponse(this@validateStopBilanDialog, postSeanceResponse) }
    if (shouldCloseDialog) updateDialogToClose()
}
