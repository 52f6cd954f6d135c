package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.post.AbstractPostSeance
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest

/**
 * postSeance must be non-null, or NullPointerException is thrown before any request.
 */
suspend fun postSeanceRequest(idEleve:Int,postSeance: AbstractPostSeance?) =
    PostSeanceRequest.postSeanceRequest(idEleve,postSeance!!)
