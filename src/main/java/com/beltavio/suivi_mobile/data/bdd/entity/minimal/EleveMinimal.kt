package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.Permis
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve

data class EleveMinimal (
    var id:Int = 0,
    var nom:String = "",
    var prenom:String = "",
    var avatar:String = "",
    var listPermis: List<Permis>? = null,
    var listPermisEleve : List<PermisEleve>? = null,
    var hasSeanceNotFinalise : Boolean = false,
    var mapCategorieIsExpert : Map<Int, Boolean> = emptyMap()

) {

    // A category is marked expert as soon as one of its permis is expert for this eleve
    fun initMapCategorieIsExpert() {
        val map = mutableMapOf<Int, Boolean>()

        this.listPermis?.forEach { permis ->
            val permisEleve = this.listPermisEleve?.find { it.permisId == permis.id }
            permisEleve?.let {
                if (map[permis.categorieId] == null) map[permis.categorieId] = permisEleve.isExpert

                // Only a false entry is overwritten, so true sticks once set; a permis with no
                // PermisEleve adds no key.
                if (map[permis.categorieId] == false) {
                    map[permis.categorieId] = permisEleve.isExpert
                }
            }
        }

        // The map is replaced whole; a null list leaves it empty.
        mapCategorieIsExpert = map
    }



    fun hasPemisInExpert(): Boolean {
        // A null list gives false.
        return listPermisEleve?.any { it.isExpert } == true
    }

    // Returns the id of the last expert permis of the category in list order, or 6 when none is found
    fun getCurrentPermisIdExpert(catergoriePermisId : Int): Int {
        var permis : Permis? =null
        listPermis?.filter { it.categorieId == catergoriePermisId }?.forEach { categorie ->
            val lastPermisExpert : Int? = listPermisEleve
                ?.lastOrNull {
                    it.permisId == categorie.id &&
                            it.isExpert
                }
                ?.permisId

            // Reassigned only when an expert permis is found, so the last expert permis of the
            // category in list order decides the result.
            listPermis?.firstOrNull { it.id == lastPermisExpert }?.let { permis = it }
        }

        return permis?.id ?: 6
    }
}
