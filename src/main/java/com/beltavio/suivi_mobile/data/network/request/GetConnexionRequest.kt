/*
 * Logs in against the token service and turns the reply into local state. getRequest sends the
 * decrypted credentials plus the app's version, device and OS names, and wraps the raw Retrofit
 * response or the exception in a ResponseRequest. doResponseProcessing must then get that same
 * ResponseRequest. It sorts the reply into an EnumNetworkRequestDialog outcome and, on success,
 * stores the token and ids in ConfigSharePreference and hands the parsed driving school, trainer
 * and session types to the caller's insertInBdd callback.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur
import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.model.get.GetConnexion
import com.beltavio.suivi_mobile.data.network.model.post.PostInfoConnexion
import com.beltavio.suivi_mobile.data.network.service.TokenService
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response

object GetConnexionRequest {
    val TAG: String = GetConnexionRequest::class.java.simpleName

    suspend fun getRequest(login : String, password : String) : ResponseRequest<MyResponse>{
        val myRequest : ResponseRequest<MyResponse> = ResponseRequest()

        try{
            val getConnexionServiceApi =
                ServiceGenerator.createService(TokenService::class.java)

            // If decryption yields null, both credentials are sent as empty strings and the server
            // decides the outcome.
            val loginPasswordDecrypted = ConfigSharePreference.getLoginPasswordDecrypted(
                login,
                password
            )
            // The body parameter is a JSON string built from PostInfoConnexion, not an object for
            // Retrofit to serialize.
            val param = ServiceGenerator.gson.toJson(PostInfoConnexion(ConfigApp.VERSION_NAME,
                ConfigApp.DEVICE_NAME, ConfigApp.OS_VERSION_NAME)).toString()
            val response : Response<MyResponse> = getConnexionServiceApi.getTokenByProduitId(
                loginPasswordDecrypted?.first ?: "",
                loginPasswordDecrypted?.second ?: "",
                "243", param
            )

            // SUCCESS_PASS here only means the call returned. HTTP status and body code are judged
            // later in doResponseProcessing.
            myRequest.response = response
            myRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS
        }catch (exception: Exception){
            // Any exception leaves response null, so doResponseProcessing passes this error
            // through unchanged.
            myRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            myRequest.description = exception.message.toString()
        }finally {
            // The request is always returned, whatever was thrown
            return myRequest
        }
    }

    /**
     * Updates and returns the very object it receives rather than a copy.
     */
    suspend fun doResponseProcessing(
        login : String, password : String,
        responseRequest : ResponseRequest<MyResponse>,
        insertInBdd : suspend (formateur : Formateur, autoecole : Autoecole, arrayList : List<Pair<SeanceType, PermisSeanceType>>?) -> Unit
    ) : ResponseRequest<MyResponse> {
        val myRequest : ResponseRequest<MyResponse> = responseRequest

        // A null response means getRequest already failed, so its type and description are kept.
        val response = responseRequest.response
            ?: return myRequest

        if (!response.isSuccessful) {
            myRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            myRequest.description = response.errorBody()?.string() ?: "Unknown error"
        } else if (response.body() == null) {
            myRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NULL
            myRequest.description =
                response.errorBody()?.string() ?: "Unknown error"
        } else if (response.body()?.code == 0 || response.body()?.code == 1) {
            if (response.body()?.code == 0) {
                try {
                    // Gson leaves an untyped message as a LinkedTreeMap, so it is re-serialized
                    // and parsed into GetConnexion. A non-map message throws ClassCastException,
                    // which ends in ERROR_BODY_RESPONSE_JSON.
                    val map : LinkedTreeMap<*, *>  = response.body()?.message as LinkedTreeMap<*, *>
                    val json = ServiceGenerator.gson.toJsonTree(map)
                    val anotherJson = json.asJsonObject.toString()

                    val getConnexion : GetConnexion = ServiceGenerator.gson.fromJson(anotherJson, GetConnexion::class.java)
                    // The token is saved before the school and trainer are checked, so it stays
                    // stored even when those checks fail.
                    ConfigSharePreference.token =
                        getConnexion.token
                    
                    val loginPasswordDecrypted : Pair<String, String>? =
                        ConfigSharePreference.getLoginPasswordDecrypted(
                            login,
                            password
                        )

                    val autoecole : Autoecole? = getConnexion.transformToAutoecole()
                    // If the credentials cannot be decrypted, the !! throws and the catch below
                    // reports ERROR_BODY_RESPONSE_JSON.
                    val formateur : Formateur? = getConnexion.transformToFormateur(
                        loginPasswordDecrypted!!.first, loginPasswordDecrypted.second
                    )
                    val listPairSeanceTypePermisSeance : List<Pair<SeanceType, PermisSeanceType>>? =
                        getConnexion.transformToListSeanceType()

                    if(autoecole==null || formateur==null){
                        myRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_TRY_CATCH
                        myRequest.description =
                            "Les données de l'autoecole ou du formateur sont incorrectes"

                    }else{
                        // Both preferences are written before insertInBdd runs. If the callback
                        // throws, they remain set while the type becomes ERROR_BODY_RESPONSE_JSON.
                        ConfigSharePreference.numAutoecole = autoecole.numAutoecole
                        ConfigSharePreference.idFormateur = formateur.id

                        insertInBdd.invoke(formateur, autoecole, listPairSeanceTypePermisSeance)

                        myRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS
                        // The description is cleared so text left from an earlier step does not
                        // show on success.
                        myRequest.description = null
                    }

                } catch (e: Exception) {
                    myRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_JSON
                    myRequest.description = e.message.toString()
                }
            } else {
                try {
                    myRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_1
                    // If message is not a String, the cast throws. The type then stays
                    // ERROR_BODY_RESPONSE_1 and the description holds the exception text.
                    myRequest.description = response.body()?.message as String
                } catch (e: Exception) {
                    myRequest.description = e.message.toString()
                }
            }
        } else {
            myRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NOT_0
            myRequest.description = response.body()?.message.toString()
        }

        return myRequest
    }

}
