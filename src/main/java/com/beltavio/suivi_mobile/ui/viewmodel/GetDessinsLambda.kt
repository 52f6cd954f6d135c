package com.beltavio.suivi_mobile.ui.viewmodel

private class GetDessinsLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val idSeance: Int
) {
    /**
     * Not suspending, unlike its neighbours; the seance id is fixed at construction.
     */
    operator fun invoke() =
        outer.viewModel.repository.getListDessinBySeanceId(idSeance)
}
