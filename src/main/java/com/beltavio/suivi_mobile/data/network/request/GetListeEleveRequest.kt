/*
 * Fetches the student list from the server and turns a successful reply into student records with
 * their licences, which are passed to a caller-supplied insert function. getRequest makes the call
 * and stores either the raw Retrofit response or a failure type in a ResponseRequest.
 * doResponseProcessing must then receive that same object: it sorts the reply into an outcome,
 * filters and maps the students, and sets the final type and description.
 */
package com.beltavio.suivi_mobile.data.network.request

import android.util.Log
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.model.get.GetEleve
import com.beltavio.suivi_mobile.data.network.service.EleveService
import com.beltavio.suivi_mobile.data.repository.LoginRepository
import retrofit2.Response

object GetListeEleveRequest {

    val TAG = GetListeEleveRequest::class.java.simpleName


    /**
     * requete de demande de la liste des élèves
     */
    suspend fun getRequest(
        entiteId: Int,
        numAutoecole: String
    ): ResponseRequest<MyResponse> {
        val request = ResponseRequest<MyResponse>()

        runCatching {

            try {
                val service = ServiceGenerator.createService(EleveService::class.java)

                var response: Response<MyResponse>

                // An entiteId of 1 calls the one-argument variant, sending neither the entity id
                // nor the school number.
                if ( entiteId != 1 )
                    response = service.getListeEleve("U", entiteId, numAutoecole)
                else
                    response = service.getListeEleve("U")

                // The response is stored even when it is an HTTP error, because judging it is left
                // to doResponseProcessing.
                request.response = response
                request.type = EnumNetworkRequestDialog.SUCCESS_PASS

            }catch (e: Exception){
                // No response is stored here, so doResponseProcessing returns early and keeps this
                // failure type and message.
                request.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
                request.description = e.message.toString()
            }
        }
        return request
    }


    /**
     * gestion de la reponse serveur
     */
    suspend fun doResponseProcessing(
        responseRequest: ResponseRequest<MyResponse>,
        insertInBdd: suspend (listeEleve: List<Pair<Eleve, List<PermisEleve>>>) -> Unit
    ): ResponseRequest<MyResponse> {

        val response = responseRequest.response ?: return responseRequest

        if (!response.isSuccessful) {
            Log.e(TAG, "error liste eleve")
            responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
            return responseRequest
        }

        if (response.body() == null) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NULL
            responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
            return responseRequest
        }

        // A body code of 0 means success. Code 1 expects a String message, which becomes the
        // description. Any other code gives ERROR_BODY_RESPONSE_NOT_0.
        if (response.body()?.code != 0) {

            if (response.body()?.code != 1){
                responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NOT_0
                responseRequest.description = response.body()?.message.toString()
                return responseRequest
            }

            responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_1

            try {
                val list = (response.body()?.message as String)
                responseRequest.description = list
                return responseRequest
            } catch (e: Exception) {
                // A message that is not a String fails the cast, so the type stays
                // ERROR_BODY_RESPONSE_1 with the exception text as the description.
                responseRequest.description = e.message.toString()
                return responseRequest
            }
        }

        // traitement eleve sans nom d'usage ni nom de naissance

        try {

            // Gson reads the message as an untyped list, so it is written back to a JSON tree and
            // parsed again to get typed GetEleve objects. A message that is not a list lands in
            // the catch below.
            var listeEleve = (response.body()?.message as ArrayList<*>)     // json array

            val json = ServiceGenerator.gson.toJsonTree(listeEleve).asJsonArray

            val tmpListeEleve =
                ServiceGenerator.gson.fromJson(json, Array<GetEleve>::class.java).toMutableList()

            val listEleveToDelete = mutableListOf<GetEleve>()


            // For example, a student with both names blank is dropped, while one with only
            // nomUsage filled is kept.
            tmpListeEleve.forEach { eleve ->
                if (eleve.nomUsage.isBlank() && eleve.nomNaissance.isBlank())
                    listEleveToDelete.add(eleve)

            }

            if (listEleveToDelete.isNotEmpty()) {            // suppression de la liste
                // remove matches by equals and drops the first equal entry on each call.
                listEleveToDelete.forEach { tmpListeEleve.remove(it) }
            }

            val pairEleve = mapListeEleve(listeEleve = tmpListeEleve)

            insertInBdd(pairEleve)

        } catch (e: Exception) {
            // Exceptions thrown by insertInBdd are also reported under this JSON error type.
            responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_JSON
            responseRequest.description = e.message.toString()
            return responseRequest
        }

        responseRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS
        // The description is cleared so that no earlier message survives a success.
        responseRequest.description = null

        return responseRequest
    }

    // conversion de getEleve en Eleve (BDD)
    private suspend fun mapListeEleve(listeEleve: MutableList<GetEleve>): List<Pair<Eleve, List<PermisEleve>>> {

        val listePairEleve = mutableListOf<Pair<Eleve, List<PermisEleve>>>()

        // Order is kept: each GetEleve gives one pair of the student and its licence list.
        listeEleve.forEach { listePairEleve.add(Pair(it.transfromToEleve(), it.transformToListPermisEleve() )) }

        return listePairEleve
    }
}

/**
 * A shortcut that passes the driving school's entity id and number to getRequest.
 */
suspend fun LoginRepository.getListeEleveRequest(autoecole: Autoecole) =
    GetListeEleveRequest.getRequest(autoecole.entiteId, autoecole.numAutoecole)
