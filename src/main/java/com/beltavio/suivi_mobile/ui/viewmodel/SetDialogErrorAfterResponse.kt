package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

internal fun setDialogErrorAfterResponse(
    viewModel: ExpertViewModel,
    doResponsePostSeanceRequest: ResponseRequest?
): Boolean {
    // Same delegation as setDialogErrorAfterPostSeance, applied to the processed response.
    return viewModel.setDialogErrorState(doResponsePostSeanceRequest)
}
