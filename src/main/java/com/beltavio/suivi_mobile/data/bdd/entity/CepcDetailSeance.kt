/*
 * Room row in cepc_detail_seance, keyed by seanceId, holding a seance's result, stop type and
 * observation. transformToGetExamDetail combines it with the seance's note rows and verification
 * rows into a GetExamDetail.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.network.model.get.GetExamDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetNoteCepcDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetVerif

@Entity(tableName = "cepc_detail_seance")
data class CepcDetailSeance (
    @PrimaryKey var seanceId: Int = 0,
    var idArretExamNotTerminate: Int? = null,
    var isReussi: Boolean = false,
    var typeArret: String? = null,
    var observation: String = "",
    var pairIdLeconIdNomapad: String? = null
) {

    /**
     * Notes are converted one by one in input order; an empty list yields an empty note list.
     */
    fun transformToGetExamDetail(
        listCepcDetailNote: List<CepcDetailNoteCompetence>,
        listVerifSeance: List<VerifSeance?>?
    ) : GetExamDetail {
        val listNote : MutableList<GetNoteCepcDetail> = mutableListOf()
        listCepcDetailNote.forEach { cepcDetailNoteCompetence ->
            listNote.add(cepcDetailNoteCompetence.transformToGetNoteCepcDetail())
        }

        // Take the first verification that carries at least one note
        var getVerif : GetVerif? = null
        // A null or empty list, or one where no entry has any note, leaves getVerif null; given
        // [null, an entry with only noteSR set], the second entry is used.
        if (listVerifSeance != null && listVerifSeance.isNotEmpty()) {
            val verifSeance = listVerifSeance.firstOrNull { it != null && (it.noteVIVE != null || it.noteSR != null || it.notePS != null) }
            getVerif = verifSeance?.transformToGetVerif()
        }

        // Arguments are positional, so their order must match the GetExamDetail constructor.
        return GetExamDetail(
            isReussi,
            listNote,
            typeArret,
            idArretExamNotTerminate,
            getVerif,
            observation
        )

    }
}
