/*
 * Hands the connection response in the reference to the view model's error-dialog setter and
 * returns its Boolean as is.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

fun requestConnexionGetConnexionError(
    viewModel : LoginViewModel,
    getConnexionRequest: Ref.ObjectRef<ResponseRequest<MyResponse>>
): Boolean {
    // The reference's element is read when this runs, not when it is created.
    return viewModel.setDialogErrorState(getConnexionRequest.element);
}
