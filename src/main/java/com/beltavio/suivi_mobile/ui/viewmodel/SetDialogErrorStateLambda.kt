/*
 * Holds a séance post response and, when invoked, passes it to the view model's
 * setDialogErrorState; the view model is looked up through outer on each call.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

private class SetDialogErrorStateLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val postSeanceRequest: ResponseRequest<MyResponse>
) {
    /**
     * Forwards the response captured at construction.
     */
    operator fun invoke() =
        outer.viewModel.setDialogErrorState(postSeanceRequest)
}
