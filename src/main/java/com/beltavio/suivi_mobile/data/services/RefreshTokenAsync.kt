/*
 * Logs in again with the stored credentials to refresh the token. The request runs on IO, then its
 * response is processed, and true comes back only if both steps end in SUCCESS_PASS or
 * MAINTENANCE_ERROR_PASS.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.request.GetConnexionRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//Return true si le rafraichissment du token a réussi

suspend fun SynchEleveService.refreshTokenAsync(): Boolean {
    // Missing stored credentials become empty strings, so the request is still sent.
    val loginFormateur = ConfigSharePreference.loginFormateur ?: ""
    val passwordFormateur = ConfigSharePreference.passwordFormateur ?: ""
    val loginPass = ConfigSharePreference.getLoginPasswordEncrypted(loginFormateur, passwordFormateur)

    // The network call runs on the IO dispatcher, while the response processing below runs in the
    // caller's context.
    val retour = withContext(Dispatchers.IO) {
        GetConnexionRequest.getRequest(loginPass?.first?: "", loginPass?.second?: "")
    }
    if(retour.type == EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS || retour.type == EnumNetworkRequestDialog.SUCCESS_PASS) {
        // The three-argument callback does nothing here.
        val retourRefresh = GetConnexionRequest.doResponseProcessing(loginPass?.first?: "", loginPass?.second?: "", retour, {_,_,_->} )
        return retourRefresh.type == EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS || retourRefresh.type == EnumNetworkRequestDialog.SUCCESS_PASS
    }else{
        return false
    }
}
