/*
 * Room row in cepc_detail_note keyed by the pair seanceId and cepcObjectifId, so each pair holds
 * at most one row; the note, eliminatoire and observation fields are all nullable.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity

@Entity(tableName = "cepc_detail_note", primaryKeys = ["seanceId", "cepcObjectifId"])
data class CepcDetailNote (
    var seanceId: Int = 0,
    var cepcObjectifId : Int = 1,
    var cepcNoteId: Int? = null,
    var cepcEliminatoireId: Int? = null,
    var observationElimination : String? = null,
    var pairIdLeconIdNomapad: String? = null
) {
    /**
     * Lists each field as "name : value" on its own line, with null fields printed as the text
     * null, in place of the data class's one-line form.
     */
    override fun toString(): String {
        var result = ""
        result += "seanceId : $seanceId" + "\n"
        result += "cepcObjectifId : $cepcObjectifId" + "\n"
        result += "cepcNoteId : $cepcNoteId" + "\n"
        result += "cepcEliminatoireId : $cepcEliminatoireId" + "\n"
        result += "observationElimination : $observationElimination" + "\n"
        result += "pairIdLeconIdNomapad : $pairIdLeconIdNomapad" + "\n"
        return result
    }
}
