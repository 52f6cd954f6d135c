/*
 * Gson-mapped permit record, where the JSON "description" fills permisDemande, that converts
 * itself into a PermisEleve for a given eleveId.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetPermis(
    @SerializedName("id")
    @Expose var id: Int,

    @SerializedName("titre")
    @Expose var titre: String?=null,

    @SerializedName("description")
    @Expose var permisDemande: String?=null,

    @SerializedName("categorie_id")
    @Expose var categorie_id: Int?=null,

    @SerializedName("categorie_titre")
    @Expose var categorie_titre: String?=null
){
    /**
     * The third PermisEleve argument comes from the id: only id 6 takes isExpert, ids 2 and 3 take
     * isExpertMoto, and any other id, e.g. 1, gives false.
     */
    fun transformToPermisEleve(eleveId:Int,isExpert:Boolean,isExpertMoto:Boolean): PermisEleve {
        return PermisEleve(
            id,
            eleveId,
            when(id){
                6 -> isExpert
                2,3 -> isExpertMoto
                else -> false
            }
        )
    }
}
