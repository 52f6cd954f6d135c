/*
 * Uses an eleve's permis and permis-eleve lists to pick the current expert permis in a category
 * and to build a starting-evaluation text under a title. Both methods only read the lists.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.Permis
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve

data class ElevePermisEleveExpert(
    val eleve: Eleve,
    val listPermis: List<Permis>,
    val listPermisEleve: List<PermisEleve>

){

    /**
     * Returns null when no permis in the category has an expert record. If permis 2 and 4 both do,
     * it returns 4 when 4 comes after 2 in listPermis.
     */
    fun getCurrentPermisExpert(catergoriePermisId : Int): Permis? {
        var permis : Permis? =null

        listPermis.filter { it.categorieId == catergoriePermisId }.forEach { categorie ->

            val lastPermisExpert : Int? = listPermisEleve
                .lastOrNull { it.permisId == categorie.id && it.isExpert}?.permisId

            // Only reassigned when this permis has an expert match, so an earlier match is kept
            // if the last one has none.
            listPermis.firstOrNull { it.id == lastPermisExpert }?.let { permis = it }
        }

        return permis
    }


    fun getEvalDepart(titre : String,error: String, permisId: Int) : String{

        val sb = StringBuilder()

        sb.append("$titre\n")
        val eleve = listPermisEleve.lastOrNull {  it.permisId == permisId}

        // If no record exists for permisId, or it has no duration, the error text goes under the
        // title line instead.
        val evalDepart = eleve?.dureeEvalDepart ?:""

        sb.append(if(evalDepart !="") evalDepart else error)

        return sb.toString()

    }


}
