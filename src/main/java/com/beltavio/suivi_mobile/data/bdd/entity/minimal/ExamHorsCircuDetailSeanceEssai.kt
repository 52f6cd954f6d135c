/*
 * Gathers one exam session's result flags and its attempts into a single object, then turns it
 * into either a database entity pair or a network payload. transformToExamHorsCircuDetailSeance
 * builds the session entity plus one ExamHorsCircuEssai per nested ExamHorsCircuEssaiNote, while
 * transformToGetExamHorsCircuDetail builds the network detail from the same flags and attempts.
 * Neither conversion changes the object, so they can be called in any order.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.network.model.get.GetExamHorsCircuDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetExamHorsCircuDetailEssai

data class ExamHorsCircuDetailSeanceEssai (

    // Equivalent ExamHorsCircuDetailSeance
    var seanceId: Int = 0,
    var isReussi: Boolean = false,
    var isRefuse: Boolean = false,
    var isChute: Boolean = false,
    var noteFinale : String?= null,

    var pairIdLeconIdNomapad : String? = null,

    // Equivalent ExamHorsCircuEssai
    var listEssaiNote: List<ExamHorsCircuEssaiNote>? = null,
) {
    fun transformToExamHorsCircuDetailSeance()
            : Pair<ExamHorsCircuDetailSeance, List<ExamHorsCircuEssai>?>{

        // Only the id and result fields go into the entity; pairIdLeconIdNomapad stays behind.
        val examHorsCircuDetailSeance = ExamHorsCircuDetailSeance(
            seanceId = seanceId,
            isReussi = isReussi,
            isRefuse = isRefuse,
            isChute = isChute,
            noteFinale = noteFinale
        )

        // A null listEssaiNote gives an empty list here, so the returned pair's second value is
        // never null.
        val listExamHorsCircuEssai = ArrayList<ExamHorsCircuEssai>()
        listEssaiNote?.forEach { note ->
            listExamHorsCircuEssai.add(note.transformToExamHorsCircuEssai())
        }

        return Pair(examHorsCircuDetailSeance, listExamHorsCircuEssai)
    }

    fun transformToGetExamHorsCircuDetail() : GetExamHorsCircuDetail {

        val listEssai = ArrayList<GetExamHorsCircuDetailEssai>()
        listEssaiNote?.forEach {
            listEssai.add(it.transformToGetExamHorsCircuDetailEssai())
        }

        // A null noteFinale is sent as an empty string, and seanceId is not part of this payload.
        val examHorsCircuDetail = GetExamHorsCircuDetail(
            isReussi = isReussi,
            isRefuse = isRefuse,
            isChute = isChute,
            noteFinale = noteFinale ?: "",
            listEsssai = listEssai
        )

        return examHorsCircuDetail
    }

    override fun toString(): String {
        return "ExamHorsCircuDetailSeanceEssai(seanceId=$seanceId, isReussi=$isReussi, isRefuse=$isRefuse, isChute=$isChute, noteFinale=$noteFinale, pairIdLeconIdNomapad=$pairIdLeconIdNomapad, listEssaiNote=$listEssaiNote)"
    }


}
