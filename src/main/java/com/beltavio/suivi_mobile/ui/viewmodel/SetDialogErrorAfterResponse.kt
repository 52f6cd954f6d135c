/*
 * Forwards a response request to the same setDialogErrorState call as
 * setDialogErrorAfterPostSeance.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

internal fun setDialogErrorAfterResponse(
    viewModel: ExpertViewModel,
    doResponsePostSeanceRequest: ResponseRequest<MyResponse>
): Boolean {
    // Returns that call's Boolean as is, so both helpers give the same result for the same
    // request.
    return viewModel.setDialogErrorState(doResponsePostSeanceRequest)
}
