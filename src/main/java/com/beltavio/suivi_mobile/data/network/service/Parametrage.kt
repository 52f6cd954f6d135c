/*
 * Fetches the synoptique settings. The prefixNumAutoecole argument is sent under the query name
 * client_id, not under its own name.
 */
package com.beltavio.suivi_mobile.data.network.service

import com.beltavio.suivi_mobile.data.network.model.MyResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface Parametrage {
    @GET("v2/pedagogie/synoptique")
    suspend fun getParametrageSynoptiqueAutoecole(
        @Query("client_id") prefixNumAutoecole: String
    ) : Response<MyResponse>
}
