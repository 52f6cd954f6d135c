/*
 * Holds a competence's description and order with its objectives, prints them as multi-line text,
 * and averages the objectives' levels into a percentage string.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import kotlin.math.roundToInt

data class SynoptiqueCompetenceObjectifNiveauDate(

    var id: Int = 0,
    var description: String = "",
    var ordre: Int = 0,
    var listSynoptiqueObjectif: List<ObjectifNiveauDate> = emptyList()
) {


    override fun toString(): String {
        var toString = ""
        toString += "id : $id\n"
        toString += "description : $description\n"
        toString += "ordre : $ordre\n"
        toString += "listSynoptiqueObjectif :\n"
        for (objectif in listSynoptiqueObjectif) {
            toString += objectif.toString()
        }
        return toString
    }



    /**
     * Permet de récupérer le pourcentage en fonction des données
     * @return Un pourcentage
     */
    fun getPersent(): String {
        var sumPercent = 0
        var nbObj = 0

        for (objectif in listSynoptiqueObjectif) {
            // Each objective contributes its temporary level when that is non-null, otherwise its
            // stored level.
            nbObj++
            sumPercent += objectif.niveauTemp ?: objectif.niveau
        }
        // An empty list returns "0%" here, which also avoids dividing by zero.
        if (nbObj != 0) {
            // Each objective counts out of 3, so levels 2 and 3 give 5 * 100 / 6 = 83.33, rounded
            // to "83%".
            sumPercent = (sumPercent * 100.0 / (nbObj*3).toDouble()).roundToInt()
            return "$sumPercent%"
        }
        return "0%"
    }
}
