package com.beltavio.suivi_mobile.ui.viewmodel

/**
 * Not suspend, unlike the other lambdas, so it can be called outside a coroutine.
 */
internal fun getDessinsLambda(
        viewModel: ExpertViewModel, idSeance: Int) =
    viewModel.repository.getListDessinBySeanceId(idSeance)
