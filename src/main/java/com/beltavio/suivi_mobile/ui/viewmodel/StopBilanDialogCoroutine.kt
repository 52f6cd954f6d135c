/*
 * Collects the values the stop-bilan dialog shows from the current seance and the repository, then
 * calls the supplied dialog function on the main dispatcher. The dialog gets the view model's
 * validateStopBilanDiaog as its confirm callback and toDismiss as its dismiss callback. The
 * repository read runs on whichever dispatcher calls run; only the dialog call switches to Main.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopBilanDialogCoroutine(
    private val model: ExpertViewModel,
    private val stopBilanDiaog: (String, String, String, String,
                                 (String, String, String, String) -> Unit, () -> Unit) -> Unit,
    private val toDismiss: () -> Unit
) {
    suspend fun run() {
        // type d'évaluation de la séance courante, bilan de compétences par défaut
        val evaluationTypeId = model.currentSeance.value?.evaluationTypeId
            ?: EnumSeanceTypeParent.EXAM_BILAN_DE_COMPETENCES.id
        // on récupère le titre du dialog
        val title = model.getTitleFromSeanceTypeId( evaluationTypeId,
            model.getApplication<Application>().resources.getString(R.string.stop_dialog_title))

        // Looked up by the seance id stored in ConfigSharePreference; a null result is handled
        // below.
        val bilanDetailSeance = model.repository.getCurrentBilanDetailSeanceObjectif(
            ConfigSharePreference.idCurrentSeance
        )
        // Without a current seance, the dialog starts from the current local date and an empty
        // observation.
        val dateDebut = model.currentSeance.value?.dateDebut ?: getCurrentDateLocale()
        val observation = model.currentSeance.value?.observation ?: ""

        // Falls back to a "0H00" duration when no bilan detail exists for the seance.
        val nbHeure = bilanDetailSeance?.nbHeure ?: "0H00"

        withContext(Dispatchers.Main) {
            stopBilanDiaog(
                title, dateDebut, observation, nbHeure,
                model::validateStopBilanDiaog,
                toDismiss
            )
        }

    }
}
