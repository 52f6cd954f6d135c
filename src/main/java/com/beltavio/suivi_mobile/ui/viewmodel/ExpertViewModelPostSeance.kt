/*
 * Adds an ExpertViewModel extension that hands an id and post-session data to PostSeanceRequest.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.post.AbstractPostSeance
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest

/**
 * A null postSeance throws NullPointerException here, before any request is made.
 */
internal suspend fun ExpertViewModel.postSeanceRequest(idEleve: Int, postSeance: AbstractPostSeance?) =
    PostSeanceRequest.postSeanceRequest(idEleve, postSeance!!)
