package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

private class DoResponseProcessingLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val idEleve: Int,
    private val idSeance: Int,
    private val postSeanceRequest: ResponseRequest?
) {
    /**
     * Builds a new inserter on every call; it writes through the view model's repository.
     */
    suspend operator fun invoke() =
        PostSeanceRequest.doResponseProcessing(
            idEleve,
            idSeance,
            postSeanceRequest,
            InsertFromNetReference(outer.viewModel.repository)::invoke
        )
}
