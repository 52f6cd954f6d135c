/*
 * Collects what the stop dialog for the off-road mock exam needs and passes it to the caller's
 * dialog builder on the main thread. It reads the current seance from the view model and falls
 * back to licence-based defaults. It takes the saved final mark from the repository. The dialog
 * gets validateStopExamHorsCircuDiaog as its confirm callback, so validation stays in the view
 * model.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExpertViewModel.displayStopExamHorsCircuDialogBody(
    stopExamHorsCircuDiaog: (seanceTypeTitle: String, dateDebut : String, observationInitial :String, noteFinale :String,
            validateStopExamDiaog: (String, String, String, Boolean, String, Boolean, Boolean) -> Unit, toDismiss: () -> Unit) -> Unit,
    toDismiss: () -> Unit
) {
    // Without a current seance, fall back to the mock off-road exam type of the current licence
    var preloadSeanceTypeId = currentSeance.value?.evaluationTypeId
        ?: if (ConfigSharePreference.currentPermis == EnumPermis.A2.id)
            EnumSeanceTypeParent.EXAM_BLANC_HORS_CIRCULATION_A2.id
        else
            EnumSeanceTypeParent.EXAM_BLANC_HORS_CIRCULATION_A1.id

    val seanceTypeTitle = getTitleFromSeanceTypeId(
        preloadSeanceTypeId,
        getApplication<Application>().resources.getString(com.beltavio.suivi_mobile.R.string.stop_dialog_title)
    )

    // This lookup uses ConfigSharePreference.idCurrentSeance, not currentSeance. A null result
    // leaves the final mark as an empty string.
    val detailSeanceExamHorsCircu = repository.getCurrentExamHorsCircuDetailSeanceEssai(ConfigSharePreference.idCurrentSeance )

    // With no current seance, the start date is today's local date and the observation is empty.
    val dateDebut = currentSeance.value?.dateDebut ?: getCurrentDateLocale()
    val observationInitial = currentSeance.value?.observation ?: ""
    val noteFinale = detailSeanceExamHorsCircu?.noteFinale ?: ""

    withContext(Dispatchers.Main) {
        stopExamHorsCircuDiaog(
            seanceTypeTitle, dateDebut, observationInitial, noteFinale,
            ::validateStopExamHorsCircuDiaog, toDismiss
        )
    }
}
