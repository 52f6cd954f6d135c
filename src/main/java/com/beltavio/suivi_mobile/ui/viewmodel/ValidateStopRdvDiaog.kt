/*
 * Closes out the current session when the stop dialog is validated. It marks the session finalised
 * with the entered observation, dates and companion, then updates it. When the network is
 * available, it also posts the session with its drawings and school data, then moves the dialog on
 * to the student's session stats. All steps run in one coroutine: the fetches and requests run on
 * Dispatchers.IO, and the dialog result checks run on Main.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ExpertViewModel.validateStopRdvDialog(
    observation: String,
    dateDebut: String,
    dateFin: String,
    accompagnateur: String
) {
    viewModelScope.launch {
        // These ids are read first, so the later drawing and stats calls use the id of the session
        // that is ending.
        val idSeanceBeforeEnd = ConfigSharePreference.idCurrentSeance
        val idEleve = ConfigSharePreference.idEleve
        // If no session is held, apply is skipped and nothing is changed.
        currentSeance.value?.apply {
            isFinalise = true
            this.observation = observation
            this.dateDebut = dateDebut
            this.dateFin = dateFin
            this.accompagnateur = accompagnateur
        }

        withContext(Dispatchers.IO) {
            updateCurrentSeance()
        }

        if (!ConfigApp.isNetworkAvailable()) {
            currentSeance.value = null
            return@launch
        }

        val listDessin = withContext(Dispatchers.IO) {
            getDessinsLambda(this@validateStopRdvDialog, idSeanceBeforeEnd)
        }

        val ae = withContext(Dispatchers.IO) {
            getAutoEcoleLambda(this@validateStopRdvDialog)
        }

        val seanceToSend = currentSeance.value?.transformToPostSeance(
            formateurId = ConfigSharePreference.idFormateur,
            entiteId = ae.entiteId,
            prefixAndNumAutoecole = ae.prefix + ae.numAutoecole,
            listDessin = listDessin
        )

        updateDialogToClose()

        currentSeance.value = null

        val response = withContext(Dispatchers.IO) {
            postSeanceRequest(
                idEleve = idEleve,
                postSeance = seanceToSend
            )
        }

        // If refreshToken returns false, no result dialog is shown.
        if (!refreshToken()) return@launch

        val successSeance = withContext(Dispatchers.Main) {
            setDialogErrorAfterPostSeance(this@validateStopRdvDialog, response)
        }

        // The stats step runs only when the post check succeeds, and the dialog closes only when
        // the stats check succeeds as well.
        if (successSeance) {

            updateDialogToEleveStatSessions()

            val responseNbSeance = withContext(Dispatchers.IO) {
                doResponseProcessingLambda(
                    this@validateStopRdvDialog,
                    idEleve,
                    idSeanceBeforeEnd,
                    response,
                )
            }

            val successStat = withContext(Dispatchers.Main) {
                setDialogErrorAfterResponse(this@validateStopRdvDialog, responseNbSeance)
            }

            if (successStat) { updateDialogToClose() }
        }
    }
}
