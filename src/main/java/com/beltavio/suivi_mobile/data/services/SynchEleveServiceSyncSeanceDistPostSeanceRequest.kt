package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.network.model.post.AbstractPostSeance
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest

/**
 * Sync seance dist post seance request
 *
 * @param idEleve identifiant de l'élève
 * @param postSeance séance à envoyer
 */
suspend fun syncSeanceDistPostSeanceRequest(idEleve: Int, postSeance: AbstractPostSeance) =
    PostSeanceRequest.postSeanceRequest(
        idEleve,
        postSeance
    )
