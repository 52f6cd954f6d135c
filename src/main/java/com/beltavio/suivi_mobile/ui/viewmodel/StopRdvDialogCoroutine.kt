/*
 * Reads the current seance's details from the view model, using defaults when none is set, and
 * passes them on the main thread to displayStopRdvDialogBlock with the caller's dialog and dismiss
 * callbacks.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopRdvDialogCoroutine (
    private val model: ExpertViewModel,
    private val stopRdvDialog:  (String,
                                 String,
                                 Int,
                                 String,
                                 String,
                                 (String, String, String, String) -> Unit,
                                 () -> Unit) -> Unit,
    private val toDismiss:  () ->Unit

    ) {

    suspend operator fun invoke() {

        // With no current seance, the title is built from the RDV_PREALABLE id and the stop-dialog
        // string.
        val title: String     = model.getTitleFromSeanceTypeId(
            model.currentSeance.value?.evaluationTypeId
                      ?: EnumSeanceTypeParent.RDV_PREALABLE.id
        ,
            model.getApplication<Application>().resources.getString(R.string.stop_dialog_title)
        )
        val dateDebut     = model.currentSeance.value?.dateDebut ?: getCurrentDateLocale()
        // This falls back to getIdLeconFromCurrentPermis, not RDV_PREALABLE, so the title and the
        // type id can come from different types.
        val seanceTypeId    = model.currentSeance.value?.evaluationTypeId
            ?: EnumSeanceTypeParent.getIdLeconFromCurrentPermis()
        val observation   = model.currentSeance.value?.observation ?:  ""
        val accompagnateur= model.currentSeance.value?.accompagnateur ?: ""

        // Switches to the main thread because invoke may run in a background coroutine.
        withContext(Dispatchers.Main) { model.displayStopRdvDialogBlock(title, dateDebut, seanceTypeId,  observation, accompagnateur, stopRdvDialog, toDismiss)  }

    }


}
