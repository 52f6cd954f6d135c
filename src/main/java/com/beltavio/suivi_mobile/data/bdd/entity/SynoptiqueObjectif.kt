/*
 * Holds one synoptic objective, linked to a competence by id, with its title and description.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

/**
 * Objectif du synoptique.
 */
data class SynoptiqueObjectif(
    val num: Int,
    val competenceId: Int,
    val titre: String,
    val description: String
) {
    override fun toString(): String {
        var string = ""

        string += "num : $num | "
        string += "competenceId : $competenceId | "
        string += "titre : $titre | "
        // Only the last field ends with a newline, so each object prints as one line.
        string += "description : $description\n"

        return string
    }
}
