/*
 * Fetches an auto-school's synoptic settings from the Parametrage service and turns the outcome
 * into a ResponseRequest status. getRequest runs the call and catches any exception as
 * ERROR_ON_FAILURE. Its result then goes to doResponseProcessing, which checks HTTP success, a
 * non-null body and a body code of 0, in that order, returning early with its own type and
 * description at the first failure. On code 0 the message is parsed into GetParametrageSynoptique,
 * and its synoptic list is handed to the caller's insertInBdd callback. Both methods fill in and
 * return the same ResponseRequest object.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.model.get.GetParametrageSynoptique
import com.beltavio.suivi_mobile.data.network.model.get.GetSynoptique
import com.beltavio.suivi_mobile.data.network.service.Parametrage
import com.google.gson.internal.LinkedTreeMap

object GetParametrageSynoptiqueAutoecoleRequest {

    val TAG: String = GetParametrageSynoptiqueAutoecoleRequest::class.java.simpleName

    /**
     * Requet retourne l'objet Response
     * @param prefixNumAutoecole prefixe du numero de l'auto-ecole
     * @return ResponseRequest Objet de retour de la requête
     */
    suspend fun getRequest(prefixNumAutoecole: String) :ResponseRequest<MyResponse> {

        val request : ResponseRequest<MyResponse> = ResponseRequest()

        try {
            //service
            val api = ServiceGenerator.createService(Parametrage::class.java)

            // The response is stored only if the call returns; when it throws, the catch block
            // sets the failure status instead.
            request.response  = api.getParametrageSynoptiqueAutoecole(prefixNumAutoecole)

            request.type = EnumNetworkRequestDialog.SUCCESS_PASS
        }catch (ex : Exception){
            request.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            request.description = "${ex.message}"
        }

        return request
    }


    suspend fun doResponseProcessing(
        responseRequest: ResponseRequest<MyResponse>,
        insertInBdd: suspend (listSynoptiqueAttribue: List<GetSynoptique>) -> Unit
    ): ResponseRequest<MyResponse> {

        val response = responseRequest.response
        // With no stored response, as after a failed getRequest, the object comes back unchanged
        // and keeps its earlier type and description.
        if (response != null){

            //pas correct
            if (response.isSuccessful == false){
                responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
                responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
                return responseRequest
            }

            //body null
            val body = response.body()
            if (body == null){
                responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NULL
                responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
                return responseRequest
            }

            //pas 0
            val code = body.code
            // A code of 1 gives ERROR_BODY_RESPONSE_1 with the message as text, while a code of 2
            // or a null code gives ERROR_BODY_RESPONSE_NOT_0.
            if (code == null || code != 0){
                if (code != null && code == 1){
                    try {
                        responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_1
                        responseRequest.description = body.message as String
                    }catch (ex: Exception){
                        responseRequest.description = "${ex.message}"
                    }
                }else{
                    responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NOT_0
                    responseRequest.description = "${body.message}"
                }
                return responseRequest
            }

            //output
            try {

                val gson = ServiceGenerator.getGson()

                // Gson reads untyped JSON objects as LinkedTreeMap, so re-serializing lets the map
                // be parsed into the typed class; any other message type fails the cast.
                val json = gson.toJson(body.message as LinkedTreeMap<*, *>)

                val getParametrageSynoptique : GetParametrageSynoptique = gson.fromJson<GetParametrageSynoptique>(
                    json, GetParametrageSynoptique::class.java
                )

                // Exceptions thrown by insertInBdd are also reported as ERROR_BODY_RESPONSE_JSON.
                insertInBdd(getParametrageSynoptique.listSynoptique)

                responseRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS
                responseRequest.description = null

            }catch (ex: Exception){
                responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_JSON
                responseRequest.description = "${ex.message}"
            }

        }//response null

        return responseRequest

    }


}
