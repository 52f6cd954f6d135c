/*
 * Lists a student's videos by id; the body is typed Any, so callers must inspect its shape.
 */
package com.beltavio.suivi_mobile.data.network.service

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SmartMoovService {

    @GET("videos/{eleve_id}")
    suspend fun getSmartMoovListVideo(
        @Path("eleve_id") smartmoovEleveId: String,
        ): Response<Any>

}
