/*
 * Immutable row joining objective and competence ids with a note's title, point and objective
 * title.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

data class CepcObjectifNoteMinimal (
    val cepcObjectifId: Int,
    val cepcCompetenceId: Int,
    val cepcNoteId: Int?,
    val noteTitre: String,
    val point: Float,
    val titre: String
)
