package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

/**
 * Bloc de `ExpertViewModel.validateStopBilanDiaog()` appelé en cas d'échec de l'envoi de la séance :
 * déclenche l'affichage de la boîte de dialogue d'erreur.
 */
internal fun ExpertViewModel.postSeanceErrorState(postSeanceRequest: Ref.ObjectRef<*>): Boolean =
    setDialogErrorState(postSeanceRequest.element as ResponseRequest<MyResponse>)
