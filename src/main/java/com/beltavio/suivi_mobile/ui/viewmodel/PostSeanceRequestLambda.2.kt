package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.post.AbstractPostSeance
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

internal suspend fun postSeanceRequestLambda(
    idEleve: Int,
    postSeance: AbstractPostSeance?
): ResponseRequest? {
    // postSeance must not be null: the !! throws NullPointerException before postSeanceRequest is
    // ever called.
    return PostSeanceRequest.postSeanceRequest(idEleve, postSeance!!)
}
