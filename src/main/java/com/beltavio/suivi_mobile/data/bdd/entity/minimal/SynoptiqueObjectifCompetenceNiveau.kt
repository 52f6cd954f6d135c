/*
 * Links an objective's title, description and level to a competence id.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

data class SynoptiqueObjectifCompetenceNiveau(
    val objectifId: Int,
    val niveau: Int = 0,
    val competenceId: Int,
    val titreObjectif: String,
    val descriptionObjectif: String
)
