package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetExamHorsCircuDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import com.beltavio.suivi_mobile.data.network.model.get.GetSynoptique
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SynchEleveRepository(
    private val eleveDao: EleveDao
) {

    companion object {
        val TAG = SynchEleveRepository::class.java.simpleName
    }

    internal suspend fun getExamHorsCircuDetailSeanceTrippleToUpsertAndToDelete(
        seanceId: Int,
        getSeance: GetSeance
    ): Triple<ExamHorsCircuDetailSeance, List<ExamHorsCircuEssai>?, List<ExamHorsCircuEssai>?>? {
        if (getSeance.examDetail == null) return null
        // When the parent type id is absent, the seance's own evaluationTypeId decides whether it
        // counts as this exam type.
        if (!EnumSeanceTypeParent.Companion.isTypeParentExamBlancHorsCircu(
                getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId
            )
        ) return null

        // The examDetail payload is serialised back into a Gson tree and re-read as
        // GetExamHorsCircuDetail. If that yields null, nothing is synchronised for this seance.
        val gsonTree = ServiceGenerator.gson.toJsonTree(getSeance.examDetail)
        val jObject: JsonObject = gsonTree.asJsonObject
        val getExamHorsCircuDetail =
            ServiceGenerator.gson.fromJson(jObject.toString(), GetExamHorsCircuDetail::class.java)
                ?: return null
        // Essais already stored for this seance, keyed by "seanceId/num"
        val listExhEssaisInDb =
            withContext(Dispatchers.IO) { eleveDao.getListExamHorsCircuDetailEssai(seanceId) }
                .associateBy { "${it.seanceId}/${it.num}" }
                .toMutableMap()

        val listExhDetailEssaiToUpsert: MutableList<ExamHorsCircuEssai> = ArrayList()
        getExamHorsCircuDetail.listEsssai?.forEach { essai ->
            listExhEssaisInDb.remove("$seanceId/${essai.num}")
            listExhDetailEssaiToUpsert.add(
                ExamHorsCircuEssai(
                    seanceId = seanceId,
                    idNote = essai.idNote,
                    num = essai.num
                )
            )
        }

        // Missing flags default to false and a missing final note to an empty string.
        val examHorsCircuDetailSeance = ExamHorsCircuDetailSeance(
            seanceId,
            getExamHorsCircuDetail.isReussi ?: false,
            getExamHorsCircuDetail.isRefuse ?: false,
            getExamHorsCircuDetail.isChute ?: false,
            getExamHorsCircuDetail.noteFinale ?: ""
        )

        val listExhEssaisInDbToDelete = listExhEssaisInDb.values.toList()

        // An empty list is returned as null, so callers can treat null as "nothing to upsert" or
        // "nothing to delete" for that side.
        return when {
            listExhDetailEssaiToUpsert.isEmpty() && listExhEssaisInDbToDelete.isEmpty() -> {
                Triple(examHorsCircuDetailSeance, null, null)
            }
            listExhDetailEssaiToUpsert.isEmpty() -> {
                Triple(examHorsCircuDetailSeance, null, listExhEssaisInDbToDelete)
            }
            listExhEssaisInDbToDelete.isEmpty() -> {
                Triple(examHorsCircuDetailSeance, listExhDetailEssaiToUpsert, null)
            }
            else -> {
                Triple(
                    examHorsCircuDetailSeance,
                    listExhDetailEssaiToUpsert,
                    listExhEssaisInDbToDelete
                )
            }
        }
    }

    private fun Seance.updateWithoutSmartmoov(getSeance: GetSeance) {
        this.idDist = getSeance.leconId
        this.idNomapad = getSeance.nomapadId
        this.evaluationId = getSeance.evaluationId
        this.dateDebut = getSeance.dateDebut
        this.dateFin = getSeance.dateFin
        this.observation = getSeance.observation
        this.noteFinale = getSeance.noteFinale
        this.formateur = getSeance.formateur
        this.couleur = getSeance.couleur
        this.evaluationTypeId = getSeance.evaluationTypeId
        // A missing parent type id is stored as -1 rather than null.
        this.evaluationTypeParentId =
            getSeance.evaluationTypeParentId ?: -1
        this.etapeId = getSeance.etapeId
        this.leconDuree = getSeance.leconDuree
        this.accompagnateur = getSeance.accompagnateur
        this.reussi = getSeance.isReussi
        this.finalise = true
        this.saveDist = true
    }

    suspend fun insertSynInDB(listGetSynoptique: List<GetSynoptique>) {
        withContext(Dispatchers.Default) {
            // On Recuperes l'Ident de la synchro en cours
            Synchronisation.idSynchUnique()
            listGetSynoptique.forEachIndexed { index, getSynoptique ->
                getSynoptique.objIdent = index
                Synchronisation.insertSyn(
                    getSynoptique,
                    eleveDao
                )
            }
            // On Enleve les va et vient une fois la synchro terminé
            Synchronisation.updateNbr(
                eleveDao
            )
        }
    }

    suspend fun updateInBddSmartMoov(eleveId: Int, listDateId: List<Pair<String, String>>) {
        withContext(Dispatchers.Default) {
            val listDates = eleveDao.getListDateEmargementSeance(eleveId)
            listDateId.forEach { d_id ->
                listDates.find { it.date == d_id.first }?.smartMoovSeanceId = d_id.second
            }
            listDates.updateListSeance(::Seance, eleveDao.getDbHelper())
        }
    }

    suspend fun getSmartMoovEleveId(eleveId: Int): String =
        withContext(Dispatchers.IO) {
            eleveDao.getEleve2(eleveId).smartMoovEleveId
        }
}
