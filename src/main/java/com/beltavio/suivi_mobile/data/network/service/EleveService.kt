/*
 * Declares Retrofit suspend calls for student endpoints: posting a session record, reading
 * statistics and listing students. Each call returns the raw Response wrapping MyResponse, so
 * callers check the HTTP status and body themselves.
 */
package com.beltavio.suivi_mobile.data.network.service

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceBilanDeCompetence
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceExam
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceExamHorsCircu
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceLecon
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceRDV

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EleveService {

    /**
     * All five postSeance overloads post to the same add_lecon path. Kotlin picks one by the
     * body's static type, and Retrofit serialises that object as the request body, so one endpoint
     * receives several session shapes.
     */
    @POST("v2/appli/suivi_mobile/student/add_lecon/{eleve_id}")
    suspend fun postSeance(
        @Path("eleve_id") eleveId: Int,
        @Body seance: PostSeanceLecon

    ): Response<MyResponse>

    @POST("v2/appli/suivi_mobile/student/add_lecon/{eleve_id}")
    suspend fun postSeance(
        @Path("eleve_id") eleveId: Int,
        @Body seance: PostSeanceExamHorsCircu

    ): Response<MyResponse>

    @POST("v2/appli/suivi_mobile/student/add_lecon/{eleve_id}")
    suspend fun postSeance(
        @Path("eleve_id") eleveId: Int,
        @Body seance: PostSeanceExam

    ): Response<MyResponse>

    @POST("v2/appli/suivi_mobile/student/add_lecon/{eleve_id}")
    suspend fun postSeance(
        @Path("eleve_id") eleveId: Int,
        @Body seance: PostSeanceBilanDeCompetence

    ): Response<MyResponse>

    @POST("v2/appli/suivi_mobile/student/add_lecon/{eleve_id}")
    suspend fun postSeance(
        @Path("eleve_id") eleveId: Int,
        @Body seance: PostSeanceRDV

    ): Response<MyResponse>

    /**
     * Reads statistics for one student, whose id fills the eleve_id path segment.
     */
    @GET("v2/appli/suivi_mobile/student/stat/{eleve_id}")
    suspend fun getEleveStat(
        @Path("eleve_id") eleveId: Int,
    ): Response<MyResponse>

    /**
     * This overload sends flag, entite and num_autoecole as query parameters to the shared list
     * path.
     */
    @GET("v2/appli/suivi_mobile/student/liste")
    suspend fun getListeEleve(
        @Query("flag") flag : String,
        @Query("entite") entite: Int,
        @Query("num_autoecole") numAutoecole: String,
    ): Response<MyResponse>

    /**
     * Sends only the flag query parameter to the same list path.
     */
    @GET("v2/appli/suivi_mobile/student/liste")
    suspend fun getListeEleve(
        @Query("flag") flag : String
    ): Response<MyResponse>
}
