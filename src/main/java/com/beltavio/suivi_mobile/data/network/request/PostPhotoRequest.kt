/*
 * Encodes photo bytes as Base64, uploads them through the photo service and records the outcome as
 * a status and description on a ResponseRequest. postPhotoRequest makes the call, and
 * doResponseProcessing then takes its result and classifies the HTTP status and body code. Only
 * for an avatar whose body code is 0 does it extract a url from the body message and pass it with
 * the eleve id to the insertInBdd callback.
 */
package com.beltavio.suivi_mobile.data.network.request

import android.util.Base64

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.service.PhotoSevice

object PostPhotoRequest {

    val TAG = PostPhotoRequest::class.java.simpleName

    suspend fun postPhotoRequest(bytesArray: ByteArray, isAvatar: Boolean = false, autoecole: Autoecole,
        eleveId: Int, namePage: String, nameFile: String) : ResponseRequest<MyResponse>{
        val responseRequest = ResponseRequest<MyResponse>()
        try{
            // NO_WRAP keeps the whole encoded content on a single line with no line breaks.
            val encodedBytes = Base64.encodeToString(bytesArray, Base64.NO_WRAP)
            val service = ServiceGenerator.createService(PhotoSevice::class.java)
            var isBeltavio : Int? = null
            // Avatars keep themeId 2 and send numPage and editeur as null.
            var themeId = 2
            // Stays null for avatars, so numPage is sent as null.
            var thId : Int? = null
            if(!isAvatar) {
                val tab = namePage.split("-")
                themeId = 1
                // namePage must look like "<prefix>-<number>". For example, "Edi-12" gives thId 12
                // and isBeltavio 1, and any other prefix gives 2. A name without "-" or a
                // non-numeric part throws, which the catch below reports as ERROR_ON_FAILURE.
                thId = tab[1].toInt()
                isBeltavio = if(tab[0] == "Edi") 1 else 2
            }
            val response = service.postPhoto(eleveId = eleveId,
                numAutoecole = autoecole.prefix + autoecole.numAutoecole,
                entite = autoecole.entiteId,
                typeId = themeId,
                name = nameFile,
                contenu = encodedBytes,
                numPage = thId,
                editeur = isBeltavio)

            responseRequest.response = response
            // SUCCESS_PASS here only means a response arrived; doResponseProcessing may still
            // replace it after checking the status and body.
            responseRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS

        } catch(e: Exception) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            responseRequest.description = e.message.toString()
        } finally {
            // Any other throwable is swallowed and the current state is returned
            return responseRequest
        }
    }

    suspend fun doResponseProcessing(isAvatar: Boolean = false, idEleve: Int, responseRequest: ResponseRequest<MyResponse>,
             insertInBdd : suspend (String, Int) -> Unit) :ResponseRequest<MyResponse>{
        // A null response means postPhotoRequest failed, so its ERROR_ON_FAILURE type and message
        // are returned unchanged.
        if(responseRequest.response == null) return responseRequest
        // A non-successful HTTP status takes the error body text as the description.
        if(!responseRequest.response?.isSuccessful!!) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            responseRequest.description = responseRequest.response!!.errorBody()?.string() ?: "Unknown error"
        }
        else {
            if (responseRequest.response?.body() == null) {
                responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NULL
                responseRequest.description = responseRequest.response?.errorBody()?.string() ?: "Unknown error"
            }
            else if(responseRequest.response?.body()?.code != 0){
                if(responseRequest.response?.body()?.code != 1) {
                    responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NOT_0
                    responseRequest.description = responseRequest.response?.body()?.message?.toString() ?: "Unknown error"
                }
                else
                    responseRequest.description = try {
                        responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_1
                        // The type is already set before the cast, so a message that is not a
                        // String keeps ERROR_BODY_RESPONSE_1 and takes the cast exception's text
                        // as the description.
                        responseRequest.response?.body()?.message as String
                    } catch (e: Exception) {
                        e.message.toString()
                    }
            } else if(!isAvatar){

            }
            else{
                try {
                    val message = responseRequest.response?.body()?.message
                    // The message is re-serialised to a JSON tree and must be an array whose first
                    // element has a "url" field, e.g. [{"url":"a.jpg"}] gives "a.jpg". Any other
                    // shape throws and gives ERROR_BODY_RESPONSE_JSON, so insertInBdd is not
                    // called.
                    val array = ServiceGenerator.gson.toJsonTree(message).asJsonArray[0]
                    val photoString : String= array.asJsonObject["url"].asString
                    insertInBdd(photoString, idEleve)
                } catch (e: Exception) {
                    responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_JSON
                    responseRequest.description = e.message.toString()
                }
            }
        }

        return responseRequest

    }
}
