/*
 * Fetches a student's video list from the SmartMoov endpoint and turns a successful reply into
 * string pairs that are handed to a storage callback supplied by the caller. getRequest makes the
 * call and wraps the HTTP response in a ResponseRequest. doResponseProcessing then takes that same
 * object, checks the status and the shape of the body, and either records an error type and
 * description or passes the pairs to insertInBdd. Both methods change and return one shared
 * ResponseRequest instead of creating new ones.
 */
package com.beltavio.suivi_mobile.data.network.request

import android.util.Log
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetSmartMoovError
import com.beltavio.suivi_mobile.data.network.model.get.GetSmartMoovVideo
import com.beltavio.suivi_mobile.data.network.service.SmartMoovService
import com.google.gson.internal.LinkedTreeMap

object GetSmartMoovListVideoRequest {
    val TAG: String = GetSmartMoovListVideoRequest::class.java.simpleName

    /**
     * A new service is built against ConfigApp.SMARTMOOV_API_ENDPOINT on every call. If anything
     * throws, response stays null and the type becomes MAINTENANCE_ERROR_PASS, so
     * doResponseProcessing later returns at its first line without adding anything.
     */
    suspend fun getRequest(smartmoovEleveId: String): ResponseRequest<Any> {

        val responseRequest = ResponseRequest<Any>()

        try {
            try {
                val smartMoovService = ServiceGenerator.createService(
                    SmartMoovService::class.java,
                    ConfigApp.SMARTMOOV_API_ENDPOINT
                )

                val responseListVideo = smartMoovService.getSmartMoovListVideo(smartmoovEleveId)
                responseRequest.response  =  responseListVideo
                // SUCCESS_PASS here only means the call returned. The HTTP status is not checked
                // until doResponseProcessing runs, so a non-2xx reply is still marked as success
                // at this point.
                responseRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS

                return  responseRequest
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
                responseRequest.description = e.message.toString()
            }
        }
        catch (e: Throwable) { }

        return responseRequest
    }

    /**
     * The body is typed Any, so a JSON object arrives as LinkedTreeMap and a JSON array as
     * ArrayList. The method branches on that runtime type: an object is read as a
     * GetSmartMoovError, and an array is read as the video list.
     */
    suspend fun doResponseProcessing(
        responseRequest: ResponseRequest<Any>,
        eleveId: Int,
        insertInBdd : suspend (eleveId: Int, mapDateId: List<Pair<String, String>>) -> Unit
    ) : ResponseRequest<Any> {

        val response = responseRequest.response ?: return responseRequest

        if (!response.isSuccessful) {
            Log.e(TAG, "isSuccessful")
            responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
            responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
            return responseRequest
        }

        if (response.body() == null) {
            Log.e(TAG, "body() == null")
            responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
            responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
            return responseRequest
        }

        var speechBody: Array<GetSmartMoovVideo>? = null
        try {
            when {
                (response.body() is LinkedTreeMap<*, *>) -> {
                    try {
                        // The map has no static model type, so it is written back to a JSON tree
                        // and parsed again to reach GetSmartMoovError.message. If message is null,
                        // the raw JSON text is used instead.
                        val errorModel = ServiceGenerator.gson.toJsonTree(response.body() as LinkedTreeMap<*, *>)
                        val errorModelStr = errorModel.asJsonObject.toString()
                        val error  =  ServiceGenerator.gson.fromJson(errorModelStr, GetSmartMoovError::class.java)
                        Log.e(TAG, "LinkedTreeMap")
                        responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
                        responseRequest.description = "LinkedTreeMap " + (error.message ?: errorModelStr)
                        return responseRequest
                    } catch (e: Exception) {
                        responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
                        responseRequest.description = "LinkedTreeMap " + e.message
                        return responseRequest
                    }
                }
                (response.body() is ArrayList<*>) -> {
                    try {
                        val successModel = ServiceGenerator.gson.toJsonTree(response.body() as ArrayList<*>)
                        val successModelStr = successModel.asJsonArray
                        speechBody = ServiceGenerator.gson.fromJson(successModelStr, Array<GetSmartMoovVideo>::class.java)

                        // On success the type stays whatever getRequest set. insertInBdd runs only
                        // when at least one video produced a pair.
                        val mapDateId = transformToListDateId(speechBody)
                        mapDateId?.let {insertInBdd(eleveId, mapDateId) }

                    } catch (e: Exception) {
                        // A parse or insert failure is recorded, but the code still reaches the
                        // return below. The caller gets the error together with the raw body text.
                        responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
                        responseRequest.description = "ArrayList " + e.message +"\nBODY : "+ response.body()
                    }

                    try {
                        Log.e(TAG, "ArrayList")

                        return responseRequest

                    } catch (e: Exception) {
                        Log.e(TAG, "Exception")
                        responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
                        responseRequest.description = e.message.toString()
                        return responseRequest
                    }
                }
                else -> {
                    responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
                    responseRequest.description = "else error"
                    Log.e(TAG, "error")
                    return responseRequest
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception")
            responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
            responseRequest.description = e.message.toString()
            return responseRequest
        }
    }

    /**
     * Keeps each non-null transformDateId result in array order. For example, three videos where
     * one returns null give two pairs. An empty array, or one where every result is null, returns
     * null, and then no insertion happens.
     */
    private fun  transformToListDateId(speechBody: Array<GetSmartMoovVideo>): List<Pair<String, String>>? {
        val list = mutableListOf<Pair<String, String>>()
        speechBody.forEach { smv ->
            smv.transformDateId()?.let { list.add(it) }
        }
        if (list.isEmpty()) return null
        return list
    }
}
