/*
 * Passes the caller's title, start date, observation and note straight to the dialog lambda.
 * Nothing is loaded and the dispatcher is not changed, so the call runs on the caller's thread.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
fun showStopExamHorsCircuDialog(
    viewModel: ExpertViewModel,
    title: String, dateDebut: String?, observation: String?, noteFinal: String?,
    stopExamHorsCircuDiaog: (
        title: String, dateDebut: String?,
        observation: String?, noteFinal: String?,
        validateStopExamHorsCircuDiaog: (
            date_debut: String, date_fin: String, observation: String, is_reussi: Boolean, note_final: String,
            is_chute: Boolean, is_refuse: Boolean
        ) -> Unit,
        dismiss: () -> Unit
    ) -> Unit,
    toDismiss: () -> Unit
){
    // The bound reference sends the dialog's confirm to this viewModel instance, with the note
    // given as a String.
    stopExamHorsCircuDiaog(title, dateDebut, observation, noteFinal, viewModel::validateStopExamHorsCircuDiaog,toDismiss)
}
