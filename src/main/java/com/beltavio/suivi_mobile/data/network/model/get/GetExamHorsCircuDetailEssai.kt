package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetExamHorsCircuDetailEssai (
    @Expose
    @SerializedName("id_note")
    var idNote: Int? = null,
    @Expose
    @SerializedName("num")
    var num: Int = 1,
)
{
    override fun toString(): String {
        var output = ""
        output += "idNote : $idNote\n"
        output += "num : $num\n"

        return output

    }
    /**
     * idNote is passed as examDetailNoteId unchanged, so it can be null; num is copied as is.
     */
    fun transformToExamHorsCircuEssaiNote(): ExamHorsCircuEssaiNote {
        return ExamHorsCircuEssaiNote(
            num = num,
            examDetailNoteId = idNote
       )
    }
}
