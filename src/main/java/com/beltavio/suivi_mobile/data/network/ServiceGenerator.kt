package com.beltavio.suivi_mobile.data.network

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. The base URL is read at each call, so a change of
 * ConfigApp.API_ENDPOINT applies to the next service created.
 */
object ServiceGenerator {

    @get:JvmName("gson")
    val gson: Gson = GsonBuilder().create()

    private val httpClient = OkHttpClient()

    fun getGson(): Gson = gson

    fun <S> createService(serviceClass: Class<S>): S =
        createService(serviceClass, ConfigApp.API_ENDPOINT)

    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(serviceClass)
}
