package com.beltavio.suivi_mobile.ui.viewmodel

/**
 * The return type is inferred from repository.getAutoEcole, and this suspends like that call.
 */
internal suspend fun getAutoEcoleLambda(viewModel: ExpertViewModel) =
    viewModel.repository.getAutoEcole()
