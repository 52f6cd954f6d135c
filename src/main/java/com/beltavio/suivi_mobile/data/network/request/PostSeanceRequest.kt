package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import com.beltavio.suivi_mobile.data.network.model.post.AbstractPostSeance
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceBilanDeCompetence
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceExam
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceExamHorsCircu
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceLecon
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceRDV
import com.beltavio.suivi_mobile.data.network.service.EleveService
import com.google.gson.internal.LinkedTreeMap

object PostSeanceRequest {

    val TAG = PostSeanceRequest::class.java.simpleName

    /**
     * Gère les requêtes de modification de séance qui inclue le dialog
     *
     * Utilise la valeur SUCCESS_PASS pour le Dialog
     * vous devez appeler la méthode doResponseProcessing sinon la requête prise en charge
     * par ce gestionnaire n'est pas finie
     *
     * @param eleveId pour la requêtes
     * @param postSeance donnée à poster dans la requêtes
     *
     * @return un object complexe pour la gestion des rêquetees
     */
    suspend fun postSeanceRequest(eleveId: Int, postSeance: AbstractPostSeance): ResponseRequest<MyResponse> {
        val responseRequest = ResponseRequest<MyResponse>()

        try {
            val eleveService = ServiceGenerator.createService(EleveService::class.java)

            // le type parent, s'il existe, prime sur le type de la séance
            val typeEnt = if (postSeance.evaluationTypeParentId == null) postSeance.evaluationTypeId else postSeance.evaluationTypeParentId
            val response = when {
                // The first matching check wins, so order matters. With no parent or own type id,
                // the check falls back to 7. A cast that does not match the actual subclass throws
                // and ends up as ERROR_ON_FAILURE.
                EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(typeEnt ?: EnumSeanceTypeParent.LECON.id) -> eleveService.postSeance(eleveId, postSeance as PostSeanceExamHorsCircu)
                EnumSeanceTypeParent.isTypeParentBilanDeCompetences(typeEnt ?: EnumSeanceTypeParent.LECON.id) -> eleveService.postSeance(eleveId, postSeance as PostSeanceBilanDeCompetence)
                EnumSeanceTypeParent.isTypeParentExamBlanc(typeEnt ?: EnumSeanceTypeParent.LECON.id) -> eleveService.postSeance(eleveId, postSeance as PostSeanceExam)
                EnumSeanceTypeParent.isTypeParentRDV(typeEnt ?: EnumSeanceTypeParent.LECON.id) -> eleveService.postSeance(eleveId, postSeance as PostSeanceRDV)
                else -> eleveService.postSeance(eleveId, postSeance as PostSeanceLecon)
            }
            responseRequest.response = response
            responseRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS

        } catch (ex: Exception) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            responseRequest.description = ex.message.toString()
        } finally {
            // Returning from finally means the caller always receives a ResponseRequest and never
            // an exception.
            return responseRequest
        }
    }

    /**
     * gestion globale de la réponse de la requête
     *
     * @param idSeance identifiant de la séance
     * @param idEleve de l'élève
     * @param responseRequest de type ResponseRequest
     * @param insertInBdd fonction de rappel pour insertion dans la bdd
     *
     * @return ResponseRequest
     */
    suspend fun doResponseProcessing(
        idEleve: Int, idSeance: Int, responseRequest: ResponseRequest<MyResponse>,
        insertInBdd: suspend (idEleve: Int, idSeance: Int, getSeance: GetSeance) -> Unit
    ): ResponseRequest<MyResponse> {
        // With no response, the request never completed, so the ERROR_ON_FAILURE set by
        // postSeanceRequest is kept.
        val response = responseRequest.response ?: return responseRequest
        if (!response.isSuccessful) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_ON_FAILURE
            responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
        } else if (response.body() == null) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NULL
            responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
        } else if (response.body()?.code != 0) {
            if (response.body()?.code != 1) {
                responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_NOT_0
                responseRequest.description = response.body()?.message.toString()
            } else {
                // The type is set before the cast, so a non-String message still reports
                // ERROR_BODY_RESPONSE_1, with the cast error as its description.
                responseRequest.description = try {
                    responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_1
                    response.body()?.message as String
                } catch (ex: Exception) {
                    ex.message.toString()
                }
            }
        } else {
            try {
                // Gson leaves the untyped message as a LinkedTreeMap, so it is turned back into
                // JSON and parsed as GetSeance. Any failure here, including in insertInBdd,
                // becomes ERROR_BODY_RESPONSE_JSON.
                val map: LinkedTreeMap<*, *> = response.body()?.message as LinkedTreeMap<*, *>
                val treeMap = ServiceGenerator.gson.toJsonTree(map)
                val jsonObj = treeMap.asJsonObject
                val seance = ServiceGenerator.gson.fromJson(jsonObj.toString(), GetSeance::class.java)

                // insertion dans la bdd
                insertInBdd(idEleve, idSeance, seance)
            } catch (ex: Exception) {
                responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_JSON
                responseRequest.description = ex.message.toString()
            }
        }
        // On success the type is still the SUCCESS_PASS set by postSeanceRequest.
        return responseRequest
    }
}
