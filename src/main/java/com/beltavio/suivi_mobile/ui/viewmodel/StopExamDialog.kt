/*
 * Collects what the stop-exam dialog needs for the current session and then opens it through the
 * caller's lambda. It takes the evaluation type from the current session, builds the title, and
 * loads the session detail and its competence notes from the repository, keyed by
 * ConfigSharePreference.idCurrentSeance. The competence points are summed into the final note.
 * Only the dialog call runs on the main dispatcher, with viewModel::validateStopExamDiaog as the
 * confirm callback and toDismiss as the dismiss callback.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@RequiresApi(Build.VERSION_CODES.O)
suspend fun showStopExamDialog(
    viewModel: ExpertViewModel,
    stopExamDiaog: (
        title: String, dateDebut: String?, observation: String?, reussi: Boolean,
        noteFinal: Float, detailEliminatoire: String?,
        validateStopExamDiaog: (
            date_debut: String, date_fin: String, observation: String, observation_general: String,
            is_reussi: Boolean, final_note: Float, type_arret: String, id_arret_exam_not_terminate: Int?
        ) -> Unit,
        dismiss: () -> Unit
    ) -> Unit,
    toDismiss: () -> Unit
) {
    // When there is no current session or it has no type id, the type falls back to EXAM_BLANC.
    val evTypeId = viewModel.currentSeance.value?.evaluationTypeId
        ?: EnumSeanceTypeParent.EXAM_BLANC.id

    val title = viewModel.getTitleFromSeanceTypeId(
        evTypeId, viewModel.getApplication<Application>().resources.getString(R.string.stop_dialog_title)
    )

    // These reads run before the dispatcher switch, so they use whatever context the caller is on.
    val detailSeance = viewModel.repository.getDetailSeanceBySeanceId(
        ConfigSharePreference.idCurrentSeance)

    val detailNoteCompetenceList = viewModel.repository
        .getDetailNoteCompetenceBySeanceId(ConfigSharePreference.idCurrentSeance)

    // When the current session has no start date, the current local date is used instead.
    val dateDebut = viewModel.currentSeance.value?.dateDebut ?: getCurrentDateLocale()
    val observation = detailSeance.observation
    val reussi = detailSeance.isReussi
    var noteFinal = 0f
    // A null point counts as 0: points 4.5, null and 3 give 7.5, and an empty list gives 0.
    detailNoteCompetenceList.onEach { noteFinal += it.point ?: 0f }
    val detailEliminatoire = viewModel.getDetailEliminatoires(detailNoteCompetenceList)

    // Only the callback runs on Main; this function then resumes in the caller's context.
    withContext(Dispatchers.Main) {

        stopExamDiaog(title, dateDebut, observation, reussi, noteFinal, detailEliminatoire,  viewModel::validateStopExamDiaog, toDismiss)

    }


}
