/*
 * Invoking it suspends and returns the repository's getAutoEcole result.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

class ValidateStopExamDiaogGetAutoEcoleLambda(
    private val viewModel: ExpertViewModel
) {
         suspend operator fun invoke() = viewModel.repository.getAutoEcole()
      }
