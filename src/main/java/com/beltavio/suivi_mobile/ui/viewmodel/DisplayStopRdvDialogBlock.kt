/*
 * Passes already-computed appointment values to the caller's stop dialog on the main thread and
 * adds validateStopRdvDiaog as its confirm callback. Unlike the lesson and exam variants, it reads
 * no view-model state itself.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExpertViewModel.displayStopRdvDialogBlock(
    stopRdvDialogTitle : String,
    stopRdvDateDebut : String,
    stopRdvPreloadSeanceId : Int,
    stopRdvObservations : String,
    stopRdvAccompanant : String,
    stopRdvDialog: (
        title: String,
        dateDebut: String,
        typeId : Int,
        observation: String,
        accompanant: String,
        validateStopLecon: (dateDebut: String, dateFin: String, observation: String, accompanant : String) -> Unit,
        toDismis: () -> Unit
    ) -> Unit,
    toDismiss: () -> Unit
) {
    // Callers can run this from a background coroutine, and the dialog still opens on the UI
    // thread.
    withContext(Dispatchers.Main) {
    stopRdvDialog(
        stopRdvDialogTitle,
        stopRdvDateDebut,
        stopRdvPreloadSeanceId,
        stopRdvObservations,
        stopRdvAccompanant,
        ::validateStopRdvDiaog,
        toDismiss
    )
    }
}
