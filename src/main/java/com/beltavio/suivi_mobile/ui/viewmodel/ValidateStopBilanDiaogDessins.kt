package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Dessin

/**
 * Not suspending, so it runs on the caller's thread.
 */
fun ValidateStopBilanDiaogDessins(viewModel: ExpertViewModel, id: Int): List<Dessin> {
    return viewModel.repository.getListDessinBySeanceId(id)
}
