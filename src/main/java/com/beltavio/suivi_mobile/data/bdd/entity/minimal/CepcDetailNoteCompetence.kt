/*
 * Joins one objective's note detail with its competence title, note title and point, and converts
 * it into the CepcDetailNote entity or the GetNoteCepcDetail network model.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.network.model.get.GetNoteCepcDetail

/**
 * Defaults apply to the first five fields only; cepcCompetenceId, titre, noteTitre and point must
 * always be given.
 */
data class CepcDetailNoteCompetence (
    var seanceId: Int = 0,
    var cepcObjectifId: Int = 1,
    var cepcNoteId: Int? = null,
    var cepcEliminatoireId: Int? = null,
    var observationElimination: String? = null,
    val cepcCompetenceId: Int,
    val titre: String,
    val noteTitre: String?,
    val point: Float?
) {

    /**
     * Only the five stored fields are copied; the competence id and display titles are dropped.
     */
    fun transformToCepcDetailNote() : CepcDetailNote {
        return CepcDetailNote(
            seanceId = seanceId,
            cepcObjectifId = cepcObjectifId,
            cepcNoteId = cepcNoteId,
            cepcEliminatoireId = cepcEliminatoireId,
            observationElimination = observationElimination
        )
    }

    /**
     * point is passed on as note and may be null; seanceId and cepcNoteId are not carried
     * over.
     */
    fun transformToGetNoteCepcDetail() : GetNoteCepcDetail {
        return GetNoteCepcDetail(
            objectifCepcId = cepcObjectifId,
            note = point,
            eliminationId = cepcEliminatoireId,
            observationElimination = observationElimination
        )
    }
}
