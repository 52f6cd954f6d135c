/*
 * Passes the response held in the reference to the view model's error-dialog setter and returns
 * that setter's Boolean unchanged.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

fun requestConnexionDoResponseError(
    viewModel: LoginViewModel,
    doResponseConnexionRequest: Ref.ObjectRef<ResponseRequest<MyResponse>>
): Boolean {
    // The reference is read at call time, so its current element is used.
    return viewModel.setDialogErrorState(doResponseConnexionRequest.element);
}
