/*
 * Holds one exam attempt with its optional note and converts it to the database attempt entity,
 * with or without its id, or to the network attempt payload. examNote is only carried along, since
 * no conversion reads it.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote
import com.beltavio.suivi_mobile.data.network.model.get.GetExamHorsCircuDetailEssai

data class ExamHorsCircuEssaiNote (

    // Equivalent ExamHorsCircuEssai
    var id : Int = 0,
    var seanceId : Int = 0,
    var examDetailNoteId : Int? = null,
    var num : Int = 0,

    // Equivalent ExamHorsCircuNote
    var examNote : ExamHorsCircuNote? = null,
) {
    // The id is left to the ExamHorsCircuEssai default
    fun transformToExamHorsCircuEssai() : ExamHorsCircuEssai{
        return ExamHorsCircuEssai(
            seanceId = this.seanceId,
            examDetailNoteId = this.examDetailNoteId,
            num = this.num
        )
    }

    fun transformToExamHorsCircuEssaiWithId() : ExamHorsCircuEssai {
        // Unlike transformToExamHorsCircuEssai, this copies id, so the entity keeps this object's
        // identifier.
        return ExamHorsCircuEssai(
            id = this.id,
            seanceId = this.seanceId,
            examDetailNoteId = this.examDetailNoteId,
            num = this.num
        )
    }

    fun transformToGetExamHorsCircuDetailEssai()
        : GetExamHorsCircuDetailEssai {
        // Only examDetailNoteId, sent as idNote, and num are sent; id and seanceId are dropped.
        return GetExamHorsCircuDetailEssai(
            idNote = this.examDetailNoteId,
            num = this.num
        )
    }

    override fun toString(): String {
        // Builds one line per field, then appends the note's own text last, which prints "null"
        // when examNote is null.
        var text = ""
        text += "id : $id\n"
        text += "seanceId : $seanceId\n"
        text += "examDetailNoteId : $examDetailNoteId\n"
        text += "num $num\n"
        text += "examNote\n"
        text += "$examNote"

        return text
    }
}
