package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.GetConnexionRequest
import kotlin.jvm.internal.Ref

/**
 * Reads element when called, so it sees the pair currently held in the shared Ref.
 */
suspend fun requestConnexionGetConnexion(
    loginPassword: Ref.ObjectRef<Pair<String?, String?>?>
): Any{
    // A missing pair or missing value is sent as an empty string
    val login = loginPassword.element?.first ?: ""
    val password = loginPassword.element?.second ?: ""
    // The result is typed Any, so callers must check its type.
    return GetConnexionRequest.getRequest(login, password)
}
