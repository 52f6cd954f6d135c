/*
 * Links a pupil to an objective with a saved level and date, plus a temporary level and date that
 * may be null.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

/**
 * Table de liaison entre Objectifs et Niveaux.
 */
data class SynoptiqueObjectifNiveau(
    val objectifId: Int,
    val eleveId: Int,
    var niveau: Int = 0,
    var date: String = "",
    var dateTemp: String?,
    var niveauTemp: Int?
) {
    /**
     * Prints all six fields on one line, separated by " | ". A null temporary field prints as the
     * text null.
     */
    override fun toString(): String {
        var string = ""

        string += "objectifId : $objectifId | "
        string += "eleveId : $eleveId | "
        string += "niveau : $niveau | "
        string += "date : $date | "
        string += "dateTemp : $dateTemp | "
        string += "niveauTemp : $niveauTemp\n"

        return string
    }
}
