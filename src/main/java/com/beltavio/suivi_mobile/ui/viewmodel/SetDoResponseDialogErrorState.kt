/*
 * Passes the response held in this ref to the view model's setDialogErrorState and returns that
 * Boolean, reading the ref only when invoked.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

private class SetDoResponseDialogErrorState(private val handler: ValidateStopLeconDialogHandler, private val doResponsePostSeanceRequest: Ref.ObjectRef<ResponseRequest<MyResponse>>) {
    operator fun invoke(): Boolean = handler.viewModel.setDialogErrorState(doResponsePostSeanceRequest.element)
}
