/*
 * Runs PostSeanceRequest.doResponseProcessing on a posted séance response with the student and
 * séance ids and a repository insert callback. The private class gets its view model from a
 * captured action and inserts through InsertFromNetReference; the top-level function takes the
 * view model directly and passes repository::insertFromNet.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

private class DoResponseProcessingLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val idEleve: Int,
    private val idSeance: Int,
    private val postSeanceRequest: ResponseRequest<MyResponse>
) {
    /**
     * outer.viewModel.repository is read at each call, not when the object is built.
     */
    suspend operator fun invoke() =
        PostSeanceRequest.doResponseProcessing(
            idEleve,
            idSeance,
            postSeanceRequest,
            InsertFromNetReference(outer.viewModel.repository)::invoke
        )
}

/** Traite la réponse du post de séance en insérant la séance reçue via le repository. */
internal suspend fun doResponseProcessingLambda(
    viewModel: ExpertViewModel,
    idEleve: Int,
    idSeance: Int,
    postSeanceRequest: ResponseRequest<MyResponse>
): ResponseRequest<MyResponse> {
    return PostSeanceRequest.doResponseProcessing(
        idEleve,
        idSeance,
        postSeanceRequest,
        viewModel.repository::insertFromNet
    )
}
