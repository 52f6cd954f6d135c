/*
 * Holds a statistics response made of lessons and a departure evaluation. The evaluation's JSON
 * can be either an array or a single object, so it is kept untyped.
 * getMapPermisIdGetEvalDepartDateMax re-parses it with ServiceGenerator.gson into a map keyed by
 * permis id.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.core.isFirstDateSupToSecondDate
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetStat(
        @SerializedName("lecon") @Expose var lecon: MutableList<GetSeance>? = null,
        @SerializedName("evaluation_depart") @Expose var evaluationDepart: Any? = null
) {

    /**
     * Builds a new map on every call. It is empty when evaluationDepart is null, and holds one
     * entry per distinct permis id otherwise.
     */
    fun getMapPermisIdGetEvalDepartDateMax(): MutableMap<Int, GetEvalDepart?> {
        val mapPermisidDate = mutableMapOf<Int, GetEvalDepart?>()

        if (evaluationDepart != null) {
            // Gson stores an untyped JSON array as an ArrayList and an object as a map, so this
            // check picks which shape arrived.
            if (evaluationDepart is ArrayList<*>) {
                // Round-trips the generic Gson structure through a JsonTree so it can be read back
                // as typed GetEvalDepart objects.
                val evalJson = ServiceGenerator.gson.toJsonTree(evaluationDepart).asJsonArray
                val listEvaluationDepart = ServiceGenerator.gson.fromJson(evalJson, Array<GetEvalDepart>::class.java).toMutableList()
                // Keep, for each permis, the evaluation with the most recent date
                for (evaluationDepart in listEvaluationDepart) {
                    if (mapPermisidDate[evaluationDepart.permisId] == null) {
                        mapPermisidDate[evaluationDepart.permisId] = evaluationDepart
                    } else {
                        // The stored entry is replaced only when isFirstDateSupToSecondDate(new,
                        // stored) returns true. For permis 1 with entries A then B, A is stored
                        // first and B replaces it only on a true result.
                        if (isFirstDateSupToSecondDate(evaluationDepart.date,
                                        mapPermisidDate[evaluationDepart.permisId]!!.date)) {
                            mapPermisidDate[evaluationDepart.permisId] = evaluationDepart
                        }
                    }
                }
            } else {
                // A single evaluation object is stored under permis id 6 with an empty date
                val evalJson = ServiceGenerator.gson.toJsonTree(this.evaluationDepart).asJsonObject.toString()
                val evaluationDepart = ServiceGenerator.gson.fromJson(evalJson, GetEvalDepart::class.java)
                evaluationDepart.permisId = 6
                evaluationDepart.date = ""
                mapPermisidDate[evaluationDepart.permisId] = evaluationDepart
            }
        }
        return mapPermisidDate
    }
}
