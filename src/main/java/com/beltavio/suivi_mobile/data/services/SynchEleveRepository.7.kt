package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetBilanDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetExamDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SynchEleveRepository(
    val bddClientSql: BddClientSql,
    val retrofitClient: SuiviRecoClientInstance
) {

    companion object {
        val TAG: String = SynchEleveRepository::class.java.simpleName
    }

    /**
     * Builds the bilan detail for a seance plus objectives to upsert and to delete, or returns
     * null when the seance has no exam detail or is not a bilan de compétences type.
     */
    private suspend fun getBilanDetailSeanceObjectifTrippleToUpsertAndToDelete(
        seanceId: Int,
        getSeance: GetSeance,
    ): Triple<BilanDetailSeance, List<BilanObjectifSeance>?, List<BilanObjectifSeance>?>? {
        if (getSeance.examDetail == null) {
            return null
        }
        // The parent type id wins, then the type id; when both are null, 0 is checked.
        if (!EnumSeanceTypeParent.isTypeParentBilanDeCompetences(getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId ?: 0)) {
            return null
        }
        // A Gson round trip turns the loosely typed examDetail into a GetBilanDetail.
        val json = ServiceGenerator.gson.toJsonTree(getSeance.examDetail).asJsonObject
        val bilanDetail = ServiceGenerator.gson.fromJson(json.toString(), GetBilanDetail::class.java) ?: return null
        // Stored objectives keyed by "seanceId/objectifId"; the ones left after the loop are to delete
        val currentBilanObjectif = withContext(Dispatchers.IO) {
            bddClientSql.bilan.bilanObjectifSeanceDao().getListBySeanceId(seanceId)
        }.associateBy { "${it.seanceId}/${it.objectifId}" }.toMutableMap()
        val listObjectifToUpsert = mutableListOf<BilanObjectifSeance>()
        bilanDetail.listObjectif?.forEach {
            // Objectives without an id are neither upserted nor kept out of the delete list.
            if (it.idObjectif != null) {
                currentBilanObjectif.remove("$seanceId/${it.idObjectif}")
                listObjectifToUpsert.add(
                    BilanObjectifSeance(
                        objectifId = it.idObjectif!!,
                        seanceId = seanceId,
                        noteId = it.note ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                    )
                )
            }
        }
        // When listObjectif is null, every stored objective of the seance ends up here.
        val listObjectifToDelete = currentBilanObjectif.values.toList()
        // An empty upsert or delete list is returned as null, so callers can skip that database
        // step. Every branch builds the same detail, with nbHeure defaulting to "0H00".
        return when {
            listObjectifToUpsert.isEmpty() && listObjectifToDelete.isEmpty() -> {
                Triple(
                    BilanDetailSeance(
                        seanceId = seanceId,
                        nbHeure = bilanDetail.nbHeure ?: "0H00"
                    ),
                    null,
                    null
                )
            }
            listObjectifToUpsert.isEmpty() -> {
                Triple(
                    BilanDetailSeance(
                        seanceId = seanceId,
                        nbHeure = bilanDetail.nbHeure ?: "0H00"
                    ),
                    null,
                    listObjectifToDelete
                )
            }
            listObjectifToDelete.isEmpty() -> {
                Triple(
                    BilanDetailSeance(
                        seanceId = seanceId,
                        nbHeure = bilanDetail.nbHeure ?: "0H00"
                    ),
                    listObjectifToUpsert,
                    null
                )
            }
            else -> {
                Triple(
                    BilanDetailSeance(
                        seanceId = seanceId,
                        nbHeure = bilanDetail.nbHeure ?: "0H00"
                    ),
                    listObjectifToUpsert,
                    listObjectifToDelete
                )
            }
        }
    }
    /**
     * Same as the bilan case, but for exam blanc seances and their notes.
     */
    private suspend fun getCepcDetailSeanceTrippleToUpsertAndToDelete(
        seanceId: Int,
        getSeance: GetSeance,
    ): Triple<CepcDetailSeance, List<CepcDetailNote>?, List<CepcDetailNote>?>? {
        if (getSeance.examDetail == null) {
            return null
        }
        if (!EnumSeanceTypeParent.isTypeParentExamBlanc(getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId ?: 0)) {
            return null
        }
        val json = ServiceGenerator.gson.toJsonTree(getSeance.examDetail).asJsonObject
        val examDetail = ServiceGenerator.gson.fromJson(json.toString(), GetExamDetail::class.java) ?: return null
        // Stored notes keyed by "seanceId/cepcObjectifId"; the ones left after the loop are to delete
        val currentExamNote = withContext(Dispatchers.IO) {
            bddClientSql.cepc.cepcDetailNoteDao().getListBySeanceId(seanceId)
        }.associateBy { "${it.seanceId}/${it.cepcObjectifId}" }.toMutableMap()
        val listNoteToUpsert = mutableListOf<CepcDetailNote>()
        // When listNotes is null, nothing is upserted and every stored note is returned for
        // deletion.
        examDetail.listNotes?.forEach {
            currentExamNote.remove("$seanceId/${it.objectifCepcId}")
            listNoteToUpsert.add(
                CepcDetailNote(
                    seanceId = seanceId,
                    cepcObjectifId = it.objectifNoteId.first,
                    noteId = it.objectifNoteId.second,
                    eliminationId = it.eliminationId.takeIf { id -> id != -1 && id != 0 },
                    observationElimination = it.observationElimination
                )
            )
        }
        // A null isReussi is stored as false, and a null observation as an empty string.
        val cepcDetailSeance = CepcDetailSeance(
            seanceId = seanceId,
            idArretExamNotTerminate = examDetail.idArretExamNotTerminate,
            isReussi = examDetail.isReussi ?: false,
            typeArret = examDetail.typeArret,
            observation = examDetail.observation ?: ""
        )
        val listNoteToDelete = currentExamNote.values.toList()
        return when {
            // Empty lists become null, as in the bilan case.
            listNoteToUpsert.isEmpty() && listNoteToDelete.isEmpty() -> Triple(cepcDetailSeance, null, null)
            listNoteToUpsert.isEmpty() -> Triple(cepcDetailSeance, null, listNoteToDelete)
            listNoteToDelete.isEmpty() -> Triple(cepcDetailSeance, listNoteToUpsert, null)
            else -> Triple(cepcDetailSeance, listNoteToUpsert, listNoteToDelete)
        }

    }

}
