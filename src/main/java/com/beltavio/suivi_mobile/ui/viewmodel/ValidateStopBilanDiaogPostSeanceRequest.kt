/*
 * Posts a PostSeanceBilanDeCompetence for seance id through PostSeanceRequest and returns its
 * nullable ResponseRequest.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceBilanDeCompetence
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

//Valide Popup Bilan Request Reseau
suspend fun ValidateStopBilanDiaogPostSeanceRequest(id: Int, postSeance: PostSeanceBilanDeCompetence?): ResponseRequest<MyResponse>?{
    // A null postSeance throws NullPointerException here, so no request is sent.
    return PostSeanceRequest.postSeanceRequest(id, postSeance!!)
}
