/*
 * Holds an objective's id and title, tied to a sub-competence by bilanSousCompetenceId.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

data class BilanObjectif(
    val id: Int,
    val titre: String,
    val bilanSousCompetenceId: Int
)
