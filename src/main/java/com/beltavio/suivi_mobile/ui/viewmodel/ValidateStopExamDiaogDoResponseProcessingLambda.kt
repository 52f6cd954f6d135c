/*
 * Invoking it suspends while PostSeanceRequest.doResponseProcessing handles a session response for
 * one pupil and session, with the repository's insertFromNet passed as a function reference.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

class ValidateStopExamDiaogDoResponseProcessingLambda(
    private val viewModel: ExpertViewModel,
    private val idEleve: Ref.IntRef,
    private val idSeance: Ref.IntRef,
    private val postSeanceRequest: Ref.ObjectRef<*>
){
        /**
         * Both ids and the request are read from their refs only at call time, and the request ref
         * must by then hold a ResponseRequest for the cast.
         */
        suspend operator fun invoke() =
            PostSeanceRequest.doResponseProcessing(idEleve.element, idSeance.element,
                postSeanceRequest.element as ResponseRequest<MyResponse>,
                viewModel.repository::insertFromNet)
}
