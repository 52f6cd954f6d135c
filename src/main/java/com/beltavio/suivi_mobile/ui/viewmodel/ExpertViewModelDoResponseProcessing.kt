package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

/**
 * Bloc de traitement de la réponse de `ExpertViewModel.validateStopBilanDiaog()` :
 * délègue le traitement à `PostSeanceRequest`, avec `repository.insertFromNet` comme fonction d'insertion.
 */
internal suspend fun ExpertViewModel.doResponseProcessing(
    idEleve: Ref.IntRef,
    idSeance: Ref.IntRef,
    postSeanceRequest: Ref.ObjectRef<*>
) = PostSeanceRequest.doResponseProcessing(
    idEleve.element, idSeance.element,
    postSeanceRequest.element as ResponseRequest<MyResponse>,
    repository::insertFromNet
)
