/*
 * Records the level a pupil reached on an objective in a session, with temporary values beside the
 * saved ones. It can also turn itself into the network GetObjectifSeance model.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import com.beltavio.suivi_mobile.data.network.model.get.GetObjectifSeance

/**
 * Table de liaison entre Objectifs et Seances.
 */
data class SynoptiqueObjectifSeance(
    var objectifId: Int = 0,
    var seanceId: Int = 0,
    var eleveId: Int = 0,
    var date: String = "",
    var dateTemp: String? = null,
    var niveau: Int = 0,
    var niveauTemp: Int? = null,
    var pairIdLeconIdNomapad: String? = null
) {
    /**
     * pairIdLeconIdNomapad is left out, so two rows that differ only there print the same.
     */
    override fun toString(): String {
        var string = ""

        string += "objectifId : $objectifId | "
        string += "seanceId : $seanceId | "
        string += "eleveId : $eleveId | "
        string += "date : $date | "
        string += "dateTemp : $dateTemp | "
        string += "niveau : $niveau | "
        string += "niveauTemp : $niveauTemp\n"

        return string
    }

    /**
     * Le niveau temporaire, s'il existe, prime sur le niveau enregistré.
     */
    fun transformToGetObjectifSeance(): GetObjectifSeance {
        return GetObjectifSeance(
            objectifId = this.objectifId,
            niveau = this.niveauTemp?: this.niveau
        )
    }
}
