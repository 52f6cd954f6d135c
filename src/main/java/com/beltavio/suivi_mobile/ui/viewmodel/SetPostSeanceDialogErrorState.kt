/*
 * Works like the doResponse variant, but for the post-séance request: sends the ref's current
 * response to setDialogErrorState and returns its result.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

private class SetPostSeanceDialogErrorState(private val handler: ValidateStopLeconDialogHandler, private val postSeanceRequest: Ref.ObjectRef<ResponseRequest<MyResponse>>) {
    operator fun invoke(): Boolean = handler.viewModel.setDialogErrorState(postSeanceRequest.element)
}
