/*
 * Sends the login, password, produit_id and info_connexion fields in a form-encoded POST and
 * returns the raw Response, so callers read the outcome from the MyResponse body.
 */
package com.beltavio.suivi_mobile.data.network.service

import com.beltavio.suivi_mobile.data.network.model.MyResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenService {
    @FormUrlEncoded
    @POST("v2/user/connexion/product")
    suspend fun getTokenByProduitId(
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("produit_id") produit_id: String,
        @Field("info_connexion") info_connexion: String

    ) : Response<MyResponse>

}
