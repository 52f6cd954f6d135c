/*
 * Finishes an exam session: it stores the stop details through the repository, marks the in-memory
 * current session as finalised and persists it, then, only when a network is available, builds a
 * post payload from drawings, school data, competence notes and checks and sends it for idEleve.
 * Each network result is checked by validateStopExamErrorState on the Main dispatcher before the
 * next step runs.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExpertViewModel.validateStopExamDiaog(
    observationGeneral: String,
    isReussi: Boolean,
    typeArret: String,
    idArretExamNotTerminate: Int?,
    observation: String,
    dateDebut: String,
    dateFin: String,
    note: Float
) {
    val idSeance = ConfigSharePreference.idCurrentSeance
    val idEleve = ConfigSharePreference.idEleve

    val cepcDetailSeance = withContext(Dispatchers.IO) {
        repository.updateDetailSeance(idSeance, observationGeneral, isReussi, typeArret, idArretExamNotTerminate)
    }
    // If currentSeance.value is null these fields are skipped, but updateCurrentSeance still runs.
    currentSeance.value?.apply {
        isFinalise = true
        this.observation = observation
        this.dateDebut = dateDebut
        this.dateFin = dateFin
        this.noteFinale = note
        this.isReussi = isReussi
    }
    // Runs after the assignments above so the saved session carries the final values.
    withContext(Dispatchers.IO) {
        updateCurrentSeance()
    }

    // Offline: the session stays saved locally and is not sent
    if (!ConfigApp.isNetworkAvailable()) {
        currentSeance.value = null
        return
    }

    val dessins = withContext(Dispatchers.IO) {
        getDessinsLambda(this@validateStopExamDiaog, idSeance)
    }
    val ae = withContext(Dispatchers.IO) {
        getAutoEcoleLambda(this@validateStopExamDiaog)
    }
    val listDetailNoteCompetence = withContext(Dispatchers.IO) {
        repository.getDetailNoteCompetenceBySeanceId(idSeance)
    }
    val listVerifSeance = withContext(Dispatchers.IO) {
        listVerifSeance()
    }

    // postSeance is null when no current session exists, and it is passed on unchanged.
    val postSeance = currentSeance.value?.transformToPostSeance(
        ConfigSharePreference.idFormateur,
        ae.entiteId,
        ae.prefix + ae.numAutoecole,
        listVerifSeance = listVerifSeance,
        cepcDetailSeance = cepcDetailSeance,
        listCepcDetailNoteCompetence = listDetailNoteCompetence,
        listDessin = dessins
    )

    // The dialog closes and the session is cleared before the request, so later steps use only
    // local copies.
    updateDialogToClose()
    currentSeance.value = null

    val postSeanceRequest = withContext(Dispatchers.IO) {
        postSeanceRequest(idEleve, postSeance)
    }

    // A false refreshToken ends the function after the post, with no stats step.
    if (!refreshToken()) return
    if (!withContext(Dispatchers.Main) {
            validateStopExamErrorState(postSeanceRequest)
        }
    ) return

    updateDialogToEleveStatSessions()

    // Only reached when validateStopExamErrorState returned true.
    val responseStat = withContext(Dispatchers.IO) {
        doResponseProcessingLambda(this@validateStopExamDiaog, idEleve, idSeance, postSeanceRequest)
    }

    // The dialog closes only when validateStopExamErrorState returns true.
    if (withContext(Dispatchers.Main) {
            validateStopExamErrorState(responseStat)
        }
    ) {
        updateDialogToClose()
    }

}
