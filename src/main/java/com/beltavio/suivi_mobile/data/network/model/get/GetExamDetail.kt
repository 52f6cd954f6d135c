/*
 * Holds an exam result read by Gson and turns it into local database entities.
 * transformToCepcDetailSeanceNote builds a session record, one note record per received note and
 * an optional verification record. All three carry the same "seanceId/nomapadId" key string.
 * toString renders every field as a nested, multi-line text dump.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetExamDetail(
    @SerializedName("is_reussi")
    @Expose
    var isReussi: Boolean? = null,
    @SerializedName("liste_notes")
    @Expose
    var listNotes: List<GetNoteCepcDetail>? = null,
    @SerializedName("type_arret")
    @Expose
    var typeArret: String? = null,
    @SerializedName("id_arret_exam_not_terminate")
    @Expose
    var idArretExamNotTerminate: Int? = null,
    @SerializedName("verif")
    @Expose
    var verif: GetVerif? = null,
    @SerializedName("observation")
    @Expose
    var observation: String? = null
){

    /**
     * Null isReussi becomes false and null observation becomes "". The key for seanceId 12 and
     * nomapadId "A3" is "12/A3", and a null nomapadId yields "12/null". The verification record
     * gets a null seanceId and is linked only through that key.
     */
    fun transformToCepcDetailSeanceNote(seanceId: Int, nomapadId: String?) : Triple<CepcDetailSeance, List<CepcDetailNote>, VerifSeance?> {
        return Triple(
            CepcDetailSeance(
                seanceId,
                idArretExamNotTerminate,
                isReussi ?: false,
                typeArret,
                observation ?: "",
                "$seanceId/$nomapadId"
            ),
            listNotes?.let { listOfGetNoteCepcDetail ->
                val listCepcDetailNote = mutableListOf<CepcDetailNote>()
                // Each note is converted with the same seanceId and nomapadId, and the received
                // order is kept. A null list gives an empty list.
                listOfGetNoteCepcDetail.forEach { getNoteCepcDetail ->
                    listCepcDetailNote.add( getNoteCepcDetail.transformToListCepcDetailNote(seanceId, nomapadId) )
                }
                listCepcDetailNote
            } ?: listOf(),
            verif?.transformToVerifSeance(seanceId = null, pairIdLeconIdNomapad = "$seanceId/$nomapadId")
        )
    }

    override fun toString(): String {
        var result = ""

        result += "{\n"

        result += "is_reussi : $isReussi\n"

        result += "liste_notes : {\n"
        // When listNotes is null, only the opening and closing liste_notes markers are written.
        listNotes?.let { listOfGetNoteCepcDetail ->
            listOfGetNoteCepcDetail.forEach { getNoteCepcDetail ->
                result += (getNoteCepcDetail.toString() + "\n")
            }
        }
        result += "liste_notes : }\n"

        result += "type_arret : $typeArret\n"

        result += "id_arret_exam_not_terminate : $idArretExamNotTerminate\n"

        result += "verif : $verif"

        result += "observation : $observation\n"

        result += "}\n"

        return result
    }
}
