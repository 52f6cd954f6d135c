/*
 * Gson model of an exam detail response that carries three nullable outcome flags, a final note
 * and a list of attempts. transformToExamHorsCircuDetailSeanceEssai turns each attempt into a note
 * entity through that attempt's own transform, then builds the local entity with false or an empty
 * string in place of missing values.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetExamHorsCircuDetail (
    @Expose
    @SerializedName("is_reussi")
    var isReussi: Boolean? = null,
    @Expose
    @SerializedName("is_refuse")
    var isRefuse: Boolean? = null,
    @Expose
    @SerializedName("is_chute")
    var isChute: Boolean? = null,
    @Expose
    @SerializedName("note_finale")
    var noteFinale: String? = null,
    @Expose
    @SerializedName("essais")
    var listEsssai: MutableList<GetExamHorsCircuDetailEssai>? = null,
) {
    /**
     * Writes the header fields first, then each attempt's own multi-line text; null fields print
     * as "null".
     */
    override fun toString(): String {
        var output = ""
        output += "isReussi : $isReussi\n"
        output += "isRefuse : $isRefuse\n"
        output += "isChute : $isChute\n"
        output += "noteFinale ${noteFinale}\n"
        output += "listEsssai\n"
        listEsssai?.forEach {
            output += it.toString()
        }

        return output

    }

    /**
     * A null nomapadId is interpolated as the text "null", so 12 and null give "12/null".
     */
    fun transformToExamHorsCircuDetailSeanceEssai(seanceId: Int, nomapadId: String?): ExamHorsCircuDetailSeanceEssai {

        val list : MutableList<ExamHorsCircuEssaiNote> = mutableListOf()
        // A null attempt list gives an empty listEssaiNote, not null.
        listEsssai?.forEach{
            list.add(it.transformToExamHorsCircuEssaiNote())
        }

        // pairIdLeconIdNomapad is built as "seanceId/nomapadId", e.g. 12 and "A3" give "12/A3".
        return ExamHorsCircuDetailSeanceEssai(
            isReussi = isReussi ?: false,
            isRefuse = isRefuse ?: false,
            isChute = isChute ?: false,
            noteFinale = noteFinale ?: "",
            pairIdLeconIdNomapad = "$seanceId/$nomapadId",
            listEssaiNote = list
        )
    }
}
