/*
 * Persists currentSeance.value via updateSeance and returns its result; a null current séance
 * skips the call and yields null.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Seance

private class UpdateCurrentSeanceLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction
) {
    suspend operator fun invoke(): Seance? =
        outer.viewModel.currentSeance.value
            ?.let { outer.viewModel.repository.updateSeance(it) }
}
