/*
 * Looks up the dessins list for one séance id through the view model's repository; neither form is
 * a suspending call.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

private class GetDessinsLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val idSeance: Int
) {
    operator fun invoke() =
        outer.viewModel.repository.getListDessinBySeanceId(idSeance)
}

internal fun getDessinsLambda(
        viewModel: ExpertViewModel, idSeance: Int) =
    viewModel.repository.getListDessinBySeanceId(idSeance)
