/*
 * Runs the maintenance request and returns its result untyped as Any.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.request.GetMaintenanceRequest

suspend fun requestConnexionMaintenance(): Any{
    return GetMaintenanceRequest.getRequest()
}
