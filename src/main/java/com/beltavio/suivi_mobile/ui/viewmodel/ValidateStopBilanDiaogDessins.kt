package com.beltavio.suivi_mobile.ui.viewmodel

import android.graphics.Bitmap

/**
 * Not suspending, so it runs on the caller's thread; entries may be null.
 */
fun ValidateStopBilanDiaogDessins(viewModel: ExpertViewModel, id: Int): List<Bitmap?> {
    return viewModel.repository.getListDessinBySeanceId(id)
}
