/*
 * Forwards idSeance and nbHeure to repository.updateBilan, returning its result unchanged.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

suspend fun ValidateStopBilanDiaogDetailSeance(viewModel: ExpertViewModel, idSeance: Int, nbHeure: String) =
    viewModel.repository.updateBilan(idSeance, nbHeure)
