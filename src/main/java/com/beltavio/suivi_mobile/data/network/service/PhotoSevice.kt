/*
 * Uploads a student document as a form-encoded POST, with the file content carried as a string
 * field.
 */
package com.beltavio.suivi_mobile.data.network.service

import com.beltavio.suivi_mobile.data.network.model.MyResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface PhotoSevice {
    @POST("v2/appli/suivi_mobile/student/add_document/{eleve_id}")
    @FormUrlEncoded
    suspend fun postPhoto(
        @Path("eleve_id") eleveId: Int,
        @Field("num_autoecole") numAutoecole: String,
        @Field("entite_id") entite: Int,
        @Field("type_id") typeId: Int,
        @Field("fichier") name: String,
        @Field("contenu") contenu: String,
        @Field("meta.num_page") numPage: Int?,
        @Field("meta.editeur") editeur: Int?
        ): Response<MyResponse>


}
