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
        loadCepcDetailSeance(idSeance)
    }
    currentSeance.value?.apply {
        finalise = true
        this.observation = observation
        this.dateDebut = dateDebut
        this.dateFin = dateFin
        this.noteFinale = note
        this.reussi = isReussi
    }
    // Saved locally before the network check, so the finalised session is kept even when offline.
    withContext(Dispatchers.IO) {
        saveSeance()
    }

    // Offline: the session stays saved locally and is not sent
    if (!ConfigApp.isNetworkAvailable()) {
        currentSeance.value = null
        return
    }

    val dessins = withContext(Dispatchers.IO) {
        loadDessins(idSeance)
    }
    val ae = withContext(Dispatchers.IO) {
        loadAutoecole()
    }
    val listDetailNoteCompetence = withContext(Dispatchers.IO) {
        loadDetailNoteCompetences(idSeance)
    }
    val listVerifSeance = withContext(Dispatchers.IO) {
        loadVerifSeances()
    }

    // Must stay above the reset of currentSeance below; if currentSeance is already null,
    // postSeance is null too.
    val postSeance = currentSeance.value?.transformToPostSeance(
        ConfigSharePreference.idFormateur,
        ae.entiteId,
        ae.prefix + ae.numAutoecole,
        verifSeanceList = listVerifSeance,
        detailSeance = cepcDetailSeance,
        detailNoteCompetences = listDetailNoteCompetence,
        dessins = dessins
    )

    updateDialogToClose()
    currentSeance.value = null

    val postSeanceRequest = withContext(Dispatchers.IO) {
        sendPostSeance(idEleve, postSeance)
    }

    // If the token refresh fails, the function stops here and the result check and stats save are
    // skipped.
    if (!refreshToken()) return
    if (!withContext(Dispatchers.Main) {
            checkPostSeanceResult(postSeanceRequest)
        }
    ) return

    updateDialogToEleveStatSessions()

    // Only reached when checkPostSeanceResult returned true.
    val eleveSatSeance = withContext(Dispatchers.IO) {
        saveEleveStatSession(idEleve, idSeance, postSeanceRequest)
    }

    // The dialog closes only when finishStopExam returns true.
    if (withContext(Dispatchers.Main) {
            finishStopExam(eleveSatSeance)
        }
    ) {
        updateDialogToClose()
    }

}
