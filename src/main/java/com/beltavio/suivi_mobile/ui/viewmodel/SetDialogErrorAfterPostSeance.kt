/*
 * Passes a seance post request result to the ExpertViewModel's dialog error handling.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

internal fun setDialogErrorAfterPostSeance(
    viewModel: ExpertViewModel,
    postSeanceRequest: ResponseRequest<MyResponse>
): Boolean {
    // The Boolean from setDialogErrorState comes back unchanged, with no check added here.
    return viewModel.setDialogErrorState(postSeanceRequest)
}
