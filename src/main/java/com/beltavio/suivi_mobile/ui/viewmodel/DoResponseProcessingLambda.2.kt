package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

/** Traite la réponse du post de séance en insérant la séance reçue via le repository. */
internal suspend fun doResponseProcessingLambda(
    viewModel: ExpertViewModel,
    idEleve: Int,
    idSeance: Int,
    postSeanceRequest: ResponseRequest?
): Any {
    // insertFromNet is a bound reference, so it keeps the repository instance read here even if
    // viewModel.repository changes later.
    return PostSeanceRequest.doResponseProcessing(
        idEleve,
        idSeance,
        postSeanceRequest,
        viewModel.repository::insertFromNet
    )
}
