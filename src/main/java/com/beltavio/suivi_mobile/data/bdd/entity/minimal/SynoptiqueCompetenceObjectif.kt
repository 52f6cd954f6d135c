/*
 * Groups a competence's id, description and order with its synoptique objectives and finds one of
 * them by objective number; toString leaves out description.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif

data class SynoptiqueCompetenceObjectif (
    var id : Int = 0,
    var description : String = "",
    var ordre : Int = 0,
    var listSynoptiqueObjectif : List<SynoptiqueObjectif> = emptyList()
){
    override fun toString(): String {
        var result = ""
        result += "id : " + id + "\n"
        result += "ordre : " + ordre + "\n"
        result += "listSynoptiqueObjectif :" + "\n"
        listSynoptiqueObjectif.forEach {
            result += it.toString()
        }
        return result
    }

    /**
     * findLast returns the last entry whose num matches when duplicates exist, and null when none
     * matches or the list is empty.
     */
    fun getSynoptiqueObjectifByObjectifId(objectifId: Int) : SynoptiqueObjectif? {
        return listSynoptiqueObjectif.findLast {
            it.num == objectifId
        }
    }


}
