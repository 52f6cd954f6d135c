/*
 * Fetches maintenance status; the service name suivi_mobile is fixed in the query string rather
 * than passed in.
 */
package com.beltavio.suivi_mobile.data.network.service

import com.beltavio.suivi_mobile.data.network.model.get.GetMaintenance

import retrofit2.Response
import retrofit2.http.GET

interface MaintenanceService {

    @GET("maintenance-services.php?service=suivi_mobile")
    suspend fun getMaintenance (): Response<GetMaintenance>
}
