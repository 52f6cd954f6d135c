/*
 * Builds the stop-lesson dialog and shows it through the supplied callback on the main thread. The
 * title comes from the current seance's evaluation type, or from the current licence's lesson type
 * when there is no seance. Its confirm callback is validateStopLeconDiaog.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExpertViewModel.displayStopLeconDialogBody(
    stopLeconDialog: (
        title: String,
        dateDebut: String,
        observation: String,
        validateStopLecon: (dateDebut: String, dateFin: String, observation: String) -> Unit,
        toDismis: () -> Unit
    ) -> Unit,
    toDismiss: () -> Unit
) {
    val preloadLeconTypeId =
        currentSeance.value?.evaluationTypeId ?: EnumSeanceTypeParent.getIdLeconFromCurrentPermis()
    val title = getTitleFromSeanceTypeId(
        preloadLeconTypeId,
        getApplication<Application>().resources.getString(R.string.stop_dialog_title)
    )
    // With no current seance, the start date is today's local date and the observation is empty.
    val dateDebut = currentSeance.value?.dateDebut ?: getCurrentDateLocale()
    val observation = currentSeance.value?.observation ?: ""

    withContext(Dispatchers.Main) {
        stopLeconDialog(title, dateDebut, observation, ::validateStopLeconDiaog, toDismiss)
    }
}
