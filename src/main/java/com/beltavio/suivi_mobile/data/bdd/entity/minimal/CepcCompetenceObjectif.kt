/*
 * Holds a competence id, title and CepcObjectif list, with lookup of an objective by id and a text
 * rendering.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif

data class CepcCompetenceObjectif (
    var id : Int = 0,
    var titre : String = "",
    var listCepcObjectif : List<CepcObjectif> = listOf()
) {
    override fun toString(): String {
        var result = ""
        result+= "id : $id\n"
        result+= "titre : $titre\n"
        result+= "listCepcObjectif :\n"
        listCepcObjectif.forEach {
            result+= it.toString()
        }
        return result
    }

    fun getCepcObjectif(id: Int) : CepcObjectif? {
        // If several objectives share the id, the last one wins; returns null when none matches.
        return listCepcObjectif.findLast {
            it.id == id
        }
    }
}
