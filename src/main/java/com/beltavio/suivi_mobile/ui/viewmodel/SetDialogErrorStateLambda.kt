package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

private class SetDialogErrorStateLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val postSeanceRequest: ResponseRequest?
) {
    /**
     * Forwards the response captured at construction, even when it is null.
     */
    operator fun invoke() =
        outer.viewModel.setDialogErrorState(postSeanceRequest)
}
