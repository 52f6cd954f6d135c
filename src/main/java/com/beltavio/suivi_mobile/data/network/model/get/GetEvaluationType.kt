package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetEvaluationType(
    @SerializedName("evaluation_type_id")
    @Expose
    val evaluationTypeId: Int,
    @SerializedName("tab_permis")
    @Expose
    val tabPermis: List<Int>?,
    @SerializedName("titre")
    @Expose
    val titre: String? = "",
    @SerializedName("description")
    @Expose
    val description: String? = "",
    @SerializedName("type_parent_id")
    @Expose
    val typeParentId: Int? = null,
    @SerializedName("duree")
    @Expose
    val duree: Int? = 3600,
    @SerializedName("couleur")
    @Expose
    val couleur: String? = "#FFFFFF",
    @SerializedName("is_enable")
    @Expose
    val isEnable: Boolean? = false
){

    /**
     * Null fields fall back to the same defaults as the constructor. Permis comes from the first
     * entry of tab_permis, or 6 when the list is null or empty. The auto-ecole number is kept only for
     * child types with a non-null parent id.
     */
    fun transformToSeanceType(numAutoecole: String?) : Pair<SeanceType, PermisSeanceType> =
        Pair(SeanceType(
            evaluationTypeId,
            typeParentId ?: -1,
            titre ?: "",
            description ?: "",
            duree ?: 3600,
            couleur ?: "#FFFFFF",
            isEnableToCreate(),
            if(typeParentId == null || numAutoecole == null) "" else numAutoecole
        ), PermisSeanceType(
                tabPermis?.firstOrNull() ?: 6,
                evaluationTypeId
        ))

    /**
     * A type can be created only if neither its own id nor its parent id is in
     * parentIdInvalidToCreate. For example, id 12 with parent 8 gives false whatever is_enable
     * says. A null is_enable counts as false.
     */
    private fun isEnableToCreate(): Boolean =
        if(parentIdInvalidToCreate.contains(evaluationTypeId) || parentIdInvalidToCreate.contains(typeParentId))
                false
        else isEnable ?: false

    override fun toString(): String {
        var result = ""

        result += "evaluationTypeId : $evaluationTypeId\n"
        result += "typeParentId : $typeParentId\n"
        result += "description : $description\n"
        result += "duree : $duree\n"
        result += "couleur : $couleur\n"
        result += "isEnable : $isEnable\n"
        result += "titre : $titre\n"

        return result
    }

    companion object{
        // Type ids (own or parent) for which creation is never allowed
        private val parentIdInvalidToCreate = listOf(1, 6, 8, 9)
    }
}
