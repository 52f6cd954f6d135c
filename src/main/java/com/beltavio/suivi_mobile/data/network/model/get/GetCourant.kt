/*
 * Models the "courant" settings block and turns each evaluation type into a SeanceType paired with
 * its PermisSeanceType, tagged with the given autoecole number.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetCourant(
    @SerializedName("comptabiliser_examen_comme_lecon")
    @Expose
    val comptabiliserExamenCommeLecon: Boolean? = true,
    @SerializedName("seuil_examen")
    @Expose
    val seuilExamen: GetSeuilExam? = null,
    @SerializedName("liste_evaluation_type")
    @Expose
    val listeEvaluationType: List<GetEvaluationType>? = null
) {
    /**
     * Keeps the order of listeEvaluationType; a null list yields an empty list, never null.
     */
    fun transformToListSeanceType(numAutoecole:String): List<Pair<SeanceType, PermisSeanceType>> {
        val listSeance: MutableList<Pair<SeanceType, PermisSeanceType>> = mutableListOf()
        listeEvaluationType?.forEach {
            listSeance.add(it.transformToSeanceType(numAutoecole))
        }
        return listSeance
    }
}
