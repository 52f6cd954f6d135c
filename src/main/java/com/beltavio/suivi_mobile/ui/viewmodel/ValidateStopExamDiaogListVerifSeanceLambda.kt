/*
 * Invoking it suspends on getFinalListVerifSeanceAndRemoveUnCompletedNotes and returns that
 * result.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

class ValidateStopExamDiaogListVerifSeanceLambda(
    private val viewModel: ExpertViewModel
) {
    suspend operator fun invoke() = viewModel.repository.getFinalListVerifSeanceAndRemoveUnCompletedNotes()
    }
