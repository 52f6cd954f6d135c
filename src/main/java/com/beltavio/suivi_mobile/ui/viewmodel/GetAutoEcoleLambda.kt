package com.beltavio.suivi_mobile.ui.viewmodel

private class GetAutoEcoleLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction
) {
    /**
     * A suspending call, so it must run inside a coroutine.
     */
    suspend operator fun invoke() =
        outer.viewModel.repository.getAutoEcole()
}
