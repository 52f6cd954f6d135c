/*
 * Fetches getAutoEcole from the view model's repository, reached through a captured action or a
 * passed view model.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

private class GetAutoEcoleLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction
) {
    suspend operator fun invoke() =
        outer.viewModel.repository.getAutoEcole()
}

internal suspend fun getAutoEcoleLambda(viewModel: ExpertViewModel) =
    viewModel.repository.getAutoEcole()
