/*
 * Carries one session's CEPC detail values, the elimination id and its observation, and the
 * optional related CepcNote as a plain data holder.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.CepcNote

data class HistoricCepcDetailNote (
    var seanceId: Int = 0,
    var cepcObjectifId: Int = 1,
    var cepcNoteId: Int? = null,

    var cepcEliminatoireId: Int? = null,
    var observationElimination: String? = null,


    // Equivalent à  CepcNote
    var cepcNote : CepcNote?= null
    ) {

    override fun toString(): String {
        return "HistoricCepcDetailNote(seanceId=$seanceId, cepcObjectifId=$cepcObjectifId, cepcNoteId=$cepcNoteId, cepcEliminatoireId=$cepcEliminatoireId, observationElimination=$observationElimination, cepcNote=$cepcNote)"
    }


}
