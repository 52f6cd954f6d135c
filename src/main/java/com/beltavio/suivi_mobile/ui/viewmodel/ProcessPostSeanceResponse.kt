/*
 * Passes the stored post-séance response, with the élève and séance ids, to
 * PostSeanceRequest.doResponseProcessing, along with the repository's insertFromNet function.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

private class ProcessPostSeanceResponse(private val handler: ValidateStopLeconDialogHandler, private val idEleve: Ref.IntRef, private val idSeance: Ref.IntRef, private val postSeanceRequest: Ref.ObjectRef<ResponseRequest<MyResponse>>) {
    /**
     * All three values are read from their refs on each invoke, so writes made after construction
     * are picked up.
     */
    suspend operator fun invoke(): Any? = PostSeanceRequest.doResponseProcessing(idEleve.element, idSeance.element, postSeanceRequest.element, handler.viewModel.repository::insertFromNet)
}
