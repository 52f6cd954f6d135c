/*
 * Fetches one student's statistics from the network and turns the HTTP response into a
 * ResponseRequest that holds a status type and a description. Call getRequest first: it builds the
 * service, makes the call and returns a ResponseRequest even when an exception is thrown. Pass
 * that same object to doResponseProcessing. If the body has code 0, it parses the message into
 * GetStat and hands it to the caller's insertion callback. Otherwise it records an error type and
 * description on the same instance and returns it.
 */
package com.beltavio.suivi_mobile.data.network.request

import android.util.Log

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.model.get.GetStat
import com.beltavio.suivi_mobile.data.network.service.EleveService
import com.google.gson.internal.LinkedTreeMap

import java.io.IOException

object GetEleveStatRequest {
    val TAG = GetEleveStatRequest::class.java.simpleName

    suspend fun getRequest(eleveId: Int): ResponseRequest<MyResponse> {
        // initialisation
        val responseRequest = ResponseRequest<MyResponse>()
        try {
            // recuperation service
            var eleveService: EleveService? = null
            // If building the service throws IOException, the error is only logged and
            // eleveService stays null. The response is then set to null with type SUCCESS_PASS,
            // and doResponseProcessing returns the object unchanged.
            try {
                eleveService = ServiceGenerator.createService(EleveService::class.java)
            } catch (ex: IOException) {
                Log.e(TAG, "e.message -> " + ex.message)
            }

            responseRequest.response = eleveService?.getEleveStat(eleveId)
            // This is reached only if the call returns; any exception skips it and sets
            // ERROR_ON_FAILURE instead.
            responseRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS
        } catch (ex: Exception) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            responseRequest.description = ex.message.toString()
        } finally {
            // toute autre erreur est absorbee, la requete est toujours renvoyee
            return responseRequest
        }
    }

    suspend fun doResponseProcessing(
        responseRequest: ResponseRequest<MyResponse>,
        eleveId: Int,
        insertInBdd: suspend (eleve_id: Int, stat: GetStat) -> Unit
    ): ResponseRequest<MyResponse> {
        // With no response there is nothing to inspect, so the type and description from
        // getRequest are kept.
        val response = responseRequest.response ?: return responseRequest

        // check response data
        // 1 . body success
        if (response.isSuccessful) {
            // 2 . check body not null
            if (response.body() != null) {
                // 3 . body code == 0
                if (response.body()?.getCode() == 0) {
                    // The message arrives as a generic map. It is converted back to JSON, then
                    // parsed as GetStat. A message that is not a map fails the cast, and a failure
                    // inside insertInBdd lands in the same catch. Both set
                    // ERROR_BODY_RESPONSE_JSON. On success the type is left as it was.
                    try {
                        // recuperation des stats a partir du message
                        val getStat = ServiceGenerator.gson.fromJson(
                            ServiceGenerator.gson.toJson(response.body()?.getMessage() as LinkedTreeMap<*, *>),
                            GetStat::class.java
                        )

                        // appel de la fonction d'insertion en bdd
                        insertInBdd(eleveId, getStat)
                    } catch (ex: Exception) {
                        responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_JSON
                        responseRequest.description = ex.message.toString()
                    }
                } else {
                    // 3 . .2 body code != 0
                    if (response.body()?.getCode() == 1) {
                        // The type is set before the String cast. If the cast fails, the type
                        // stays ERROR_BODY_RESPONSE_1 and only the description changes.
                        try {
                            responseRequest.type =
                                EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_1
                            responseRequest.description = response.body()?.getMessage() as String
                        } catch (ex: Exception) {
                            responseRequest.description = ex.message.toString()
                        }

                    } else {
                        // Any other code, including a null code, lands here.
                        responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NOT_0
                        responseRequest.description = response.body()?.getMessage().toString()
                    }
                }
            } else {
                responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NULL
                // The HTTP status succeeded but there is no body to read.
                responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
            }
        } else {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            // If errorBody is null, the description becomes the text "null".
            responseRequest.description = response.errorBody()?.string().toString()
        }
        return responseRequest
    }
}
