package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

/**
 * Sync seance dist do response post seance request
 *
 * @param idEleve identifiant de l'élève
 * @param idSeance identifiant de la séance
 * @param postSeanceRequest réponse de l'envoi de la séance
 */
suspend fun syncSeanceDistDoResponsePostSeanceRequest(idEleve: Int, idSeance: Int, postSeanceRequest: ResponseRequest<MyResponse>) =
    PostSeanceRequest.doResponseProcessing(idEleve, idSeance, postSeanceRequest, SynchEleveService.repository::insertFromNet)
