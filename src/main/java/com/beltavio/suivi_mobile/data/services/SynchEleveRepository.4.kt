package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sync of a pupil's seance details.
// Each seance is sorted by its parent type into upsert and delete lists, then the lists are written.
class SynchEleveRepository {

    companion object {
        val TAG = SynchEleveRepository::class.java.simpleName
    }

    suspend fun syncDetailSeance(
        eleveId: Int,
        mapIdSeanceGetSeance : Map<Int, Pair<GetSeance, String>>?,
    ) {
        // A null or empty map returns before anything is read or written, so the local objectives
        // are not loaded either.
        if (mapIdSeanceGetSeance.isNullOrEmpty()) return
        var synObjSeances_toUpsert : MutableList<SynoptiqueObjectifSeance> = mutableListOf()
        var synObjSeances_toDelete : MutableList<SynoptiqueObjectifSeance> = mutableListOf()
        val verifSeances_toUpsert = mutableListOf<VerifSeance>()
        val verifSeances_toDelete = mutableListOf<VerifSeance>()

        val bilanDetailSeance_Get_ToUpsert = mutableListOf<BilanDetailSeance>()
        val bilanDetailSeance_SynObjs_ToUpsert = mutableListOf<SynoptiqueObjectifSeance>()
        val bilanDetailSeance_SynObjs_ToDelete = mutableListOf<SynoptiqueObjectifSeance>()

        val examBlancHorsCirculDetailSeance_Get_ToUpsert = mutableListOf<ExamHorsCircuDetailSeance>()
        val examBlancHorsCirculDetailSeance_SynObjs_ToUpsert= mutableListOf<SynoptiqueObjectifSeance>()
        val examBlancHorsCirculDetailSeance_SynObjs_ToDelete = mutableListOf<SynoptiqueObjectifSeance>()


        val examBlancDetailSeance_Get_ToUpsert = mutableListOf<CepcDetailSeance>()
        val examBlancDetailSeance_SynObjs_ToUpsert = mutableListOf<SynoptiqueObjectifSeance>()
        val examBlancDetailSeance_SynObjs_ToDelete = mutableListOf<SynoptiqueObjectifSeance>()
        for (entry in mapIdSeanceGetSeance ) {
            val seanceId = entry.key
            val getSeance = entry.value.first
            // Lesson types are tested first, and B lessons are a subset of them: a B lesson gets
            // both objectives and verifications. A seance whose parent matches none of these types
            // contributes nothing.
            if (EnumSeanceTypeParent.isTypeParentLecon(getSeance.parentId)) {
                // A null pair skips the seance, and a null list inside the pair skips only that
                // side. Only this helper receives eleveId.
                getSynObjSeancePairToUpsertAndToDelete(eleveId, seanceId, getSeance)?.let { synObjPair ->
                    synObjPair.first?.let { list ->  synObjSeances_toUpsert.addAll(list) }
                    synObjPair.second?.let { list -> synObjSeances_toDelete.addAll(list) }
                }
                if (EnumSeanceTypeParent.isTypeParentLeconB(getSeance.parentId)) {
                    getVerifSeancePairToUpsertAndToDelete(seanceId, getSeance)?.let { verifPair ->
                        verifPair.first?.let { list -> verifSeances_toUpsert.addAll(list) }
                        verifPair.second?.let { list -> verifSeances_toDelete.addAll(list) }
                    }
                }
            } else if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences(getSeance.parentId)) {
                // A non-null result always contributes its detail row, even when both objective
                // lists are null.
                getBilanDetailSeanceObjectifTrippleToUpsertAndToDelete(seanceId, getSeance)?.let { bilanPair ->
                    bilanDetailSeance_Get_ToUpsert.add(bilanPair.first)
                    bilanPair.second?.let { list -> bilanDetailSeance_SynObjs_ToUpsert.addAll(list) }
                    bilanPair.third?.let { list -> bilanDetailSeance_SynObjs_ToDelete.addAll(list) }
                }
            } else if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(getSeance.parentId)) {
                getExamHorsCircuDetailSeanceTrippleToUpsertAndToDelete(seanceId, getSeance)?.let { bilanPair ->
                    examBlancHorsCirculDetailSeance_Get_ToUpsert.add(bilanPair.first)
                    bilanPair.second?.let { list -> examBlancHorsCirculDetailSeance_SynObjs_ToUpsert.addAll(list) }
                    bilanPair.third?.let { list -> examBlancHorsCirculDetailSeance_SynObjs_ToDelete.addAll(list) }
                }
            }
            else if (EnumSeanceTypeParent.isTypeParentExamBlanc(getSeance.parentId)) {
                getCepcDetailSeanceTrippleToUpsertAndToDelete(seanceId, getSeance)?.let { bilanPair ->
                    examBlancDetailSeance_Get_ToUpsert.add(bilanPair.first)
                    bilanPair.second?.let { list -> examBlancDetailSeance_SynObjs_ToUpsert.addAll(list) }
                    bilanPair.third?.let { list -> examBlancDetailSeance_SynObjs_ToDelete.addAll(list) }
                }
            }
        }

        // Insertion dans les BDDS des synchs au sens large
        val listSynObjectif = withContext(Dispatchers.IO) {
            listSynObjectifs(this@SynchEleveRepository)
        }
        // Only keep the seance objectives whose objective is known locally
        val objectifIdsByNum = listSynObjectif.map { it.num }
        // Only plain lesson objectives to upsert are filtered, by comparing objectifId with the
        // local objectives' num. With local nums [3, 5], an objective with objectifId 7 is
        // dropped. Lists to delete and the bilan and exam objectives pass through unfiltered.
        synObjSeances_toUpsert = synObjSeances_toUpsert
            .filter { it.objectifId in objectifIdsByNum }
            .toMutableList()
        withContext(Dispatchers.IO) {
            // The arguments are positional, with all deletions before all upserts. Several lists
            // share the type SynoptiqueObjectifSeance, so swapping two of them still compiles and
            // sends rows to the wrong table or operation.
            upsertAndDeleteDetailSeances(
                this@SynchEleveRepository,
                synObjSeances_toDelete,
                verifSeances_toDelete,
                examBlancDetailSeance_SynObjs_ToDelete,
                examBlancHorsCirculDetailSeance_SynObjs_ToDelete,
                bilanDetailSeance_SynObjs_ToDelete,
                synObjSeances_toUpsert,
                verifSeances_toUpsert,
                examBlancDetailSeance_Get_ToUpsert,
                examBlancDetailSeance_SynObjs_ToUpsert,
                examBlancHorsCirculDetailSeance_Get_ToUpsert,
                examBlancHorsCirculDetailSeance_SynObjs_ToUpsert,
                bilanDetailSeance_Get_ToUpsert,
                bilanDetailSeance_SynObjs_ToUpsert,
            )
        }

    }

}
