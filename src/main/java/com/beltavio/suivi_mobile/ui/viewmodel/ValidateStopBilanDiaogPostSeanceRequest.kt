package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceBilanDeCompetence
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest

//Valide Popup Bilan Request Reseau
suspend fun ValidateStopBilanDiaogPostSeanceRequest(id: Int, postSeance: PostSeanceBilanDeCompetence?): TRetourAbilisVersionMobileScalar?{
    // postSeance must be non-null despite its nullable type; null throws NullPointerException
    // before any request is sent.
    return PostSeanceRequest.postSeanceRequest(id, postSeance!!)
}
