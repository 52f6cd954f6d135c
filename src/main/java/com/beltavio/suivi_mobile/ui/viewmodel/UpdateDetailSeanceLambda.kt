/*
 * Writes the exam detail for one séance via updateExamHorsCircuDetailSeance; the id is fixed at
 * construction, while isReussi, isChute, isRefuse and note are read from outer at each call.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

private class UpdateDetailSeanceLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val idSeance: Int
) {
    suspend operator fun invoke() =
        outer.viewModel.repository.updateExamHorsCircuDetailSeance(
            idSeance,
            outer.isReussi,
            outer.isChute,
            outer.isRefuse,
            outer.note
        )
}
