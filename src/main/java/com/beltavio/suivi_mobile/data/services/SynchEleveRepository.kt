/*
 * Merges a pupil's lessons received from the service into the local database and keeps the rows
 * that depend on them in step. Statistics come in through insertSeancesAndEvalDepart or
 * insertSeancesEvalDepartAndNiveaux, which call insertInBddSeanceEleve. There, synchronizeSeances
 * matches received seances to stored ones and returns a map from local seance id to the received
 * seance and its modification date. That map drives syncDessin, then syncDetailSeance, then the
 * modification-date update. syncDetailSeance picks a builder by evaluation type; each builder
 * compares stored rows with received ones through "seanceId/key" strings and returns what to
 * upsert and delete, all written in one batch. The other methods are thin DAO reads and writes,
 * with the driving school chosen by ConfigSharePreference.numAutoecole.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.core.getCurrentDay
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.ConfigSynoptiqueObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuEssaiDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisEleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifNiveauDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetBilanDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetExamDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetExamHorsCircuDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetLeconDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import com.beltavio.suivi_mobile.data.network.model.get.GetStat
import com.beltavio.suivi_mobile.data.network.model.get.GetSynoptique
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

// Stores a pupil's lessons, driving evaluations and synoptic objective levels in the local database.
class SynchEleveRepository(
    private val autoecoleDao: AutoecoleDao,
    private val eleveDao: EleveDao,
    internal val seanceDao: SeanceDao,
    internal val synoptiqueCompetenceDao: SynoptiqueCompetenceDao,
    internal val synoptiqueObjectifDao: SynoptiqueObjectifDao,
    internal val configSynoptiqueObjectifDao: ConfigSynoptiqueObjectifDao,
    internal val synoptiqueObjectifNiveauDao: SynoptiqueObjectifNiveauDao,
    internal val synoptiqueObjectifSeanceDao: SynoptiqueObjectifSeanceDao,
    internal val dessinDao: DessinDao,
    internal val cepcDetailSeanceDao: CepcDetailSeanceDao,
    internal val cepcDetailNoteDao: CepcDetailNoteDao,
    internal val permisEleveDao: PermisEleveDao,
    internal val examHorsCircuDetailSeanceDao: ExamHorsCircuDetailSeanceDao,
    internal val examHorsCircuEssaiDao: ExamHorsCircuEssaiDao,
    internal val bilanObjectifSeanceDao: BilanObjectifSeanceDao,
    internal val bilanDetailSeanceDao: BilanDetailSeanceDao,
    internal val verifSeanceDao: VerifSeanceDao
) {

    
    /**
     * Stores the lessons first, then one initial-evaluation duration per licence. Objective levels
     * are left as they are; insertSeancesEvalDepartAndNiveaux also recomputes them.
     */
    suspend fun insertSeancesAndEvalDepart(eleveId: Int, stat: GetStat) {
        // The whole sequence runs on Dispatchers.Default; the nested calls switch to
        // Dispatchers.IO themselves around their DAO access.
        withContext(Dispatchers.Default) {
            insertInBddSeanceEleve(eleveId, stat.lecon)
            // Each entry pairs a licence id with an evaluation whose pratique string becomes that
            // licence's dureeEvalDepart. A null value stops the call with an exception, after the
            // lessons have already been stored by the line above.
            for ( (k, v) in stat.getMapPermisIdGetEvalDepartDateMax()) {
                insertInBddEvalDepartEleve(eleveId, k, v!!.pratique)
            }
        }
    }

    
    /**
     * Same two steps as insertSeancesAndEvalDepart, then updateSynobjectifNiveau. It runs only
     * once, after every lesson and licence duration of this statistics object has been written, so
     * it reads the already synchronised state.
     */
    suspend fun insertSeancesEvalDepartAndNiveaux(eleveId: Int, stat: GetStat) {
        withContext(Dispatchers.Default) {
            insertInBddSeanceEleve(eleveId, stat.lecon)
            for ( (k, v) in stat.getMapPermisIdGetEvalDepartDateMax()) {
                insertInBddEvalDepartEleve(eleveId, k, v!!.pratique)
            }
            updateSynobjectifNiveau(eleveId)
        }
    }

    
    /**
     * Only updates an existing licence row for this pupil: when getPermisEleve finds none, nothing
     * is created and the duration is dropped. An eleveId of -1 returns before any database access.
     */
    private suspend fun insertInBddEvalDepartEleve(eleveId: Int, permisId: Int, evalDepart: String)  {
        if (eleveId == -1){return}
        val permisEl = withContext(Dispatchers.IO) { permisEleveDao.getPermisEleve(permisId, eleveId) }
        if (permisEl != null){
            permisEl.dureeEvalDepart = evalDepart

            // The row read above is changed in memory and then written back through
            // insertPermisEleve on the IO dispatcher.
            withContext(Dispatchers.IO) {
                this@SynchEleveRepository.insertPermisEleve(permisEl)
            }
        }
    }




    /**
     * Fonction appelee pour inserer/mettre a jour les seances d'un eleve dans la bdd locale
     */
    suspend fun insertInBddSeanceEleve(eleveId : Int,listeGetSeance : List<GetSeance>?) {
        // A null list leaves the database untouched. An empty list is different: it reaches
        // synchronizeSeances, where every local seance that has both a distant id and a nomapad id
        // is scheduled for deletion.
        if( listeGetSeance== null )
            return
        // verif sur l'eleveId qui ne doit pas etre a -1
        if( eleveId==-1 )
            return
        // The map keys are local seance ids. Only seances present in it get their drawings,
        // details and modification date refreshed below, so seances skipped as unchanged by
        // synchronizeSeances are not touched again.
        val mapIdSeanceGetSeance = synchronizeSeances(eleveId, listeGetSeance)
        syncDessin(eleveId,mapIdSeanceGetSeance)
        syncDetailSeance(eleveId,mapIdSeanceGetSeance)
        // Dates are written last. If syncDessin or syncDetailSeance throws, this loop is never
        // reached and no new date is set by it.
        mapIdSeanceGetSeance.forEach { (key, value) ->
            updateDateModificationSeance(key, value.second)
        }
    }

    /**
     * Met a jour la date de modification d'une seance
     * @param idSeance id de la seance
     * @param dateUpdate nouvelle date de modification
     */
    suspend fun updateDateModificationSeance(idSeance : Int, dateUpdate : String ) {
        withContext( Dispatchers.IO ) {
            seanceDao.updateDateModificationSeance(idSeance,dateUpdate)
        }
    }

    /**
     * Synchronise les seances à partir d'une liste récupérée depuis un service
     * @param eleveId : Id de l'élève
     * @param listGetSeance : Liste des séances récupérées depuis le service
     * @return Les [GetSeance] mis a jour avec leur date de modification, par id de seance locale
     */
    suspend fun synchronizeSeances(eleveId: Int, listGetSeance: List<GetSeance>): MutableMap<Int, Pair<GetSeance, String>> {
        // Ne garder que les GetSeance valides
        val validSeances = listGetSeance.filter {
            // A received seance missing any of these four fields is ignored completely. It is not
            // inserted, and it does not protect its local counterpart, whose key then counts as
            // absent and is removed.
            it.leconId != null && it.nomapadId != null && it.dateDebut != null
                    && it.evaluationTypeId != null
        }
        // Récupérer les séances existantes dans la base de données
        val localSeances = withContext(Dispatchers.IO) { seanceDao.getAllSeancesFromEleveId(eleveId) }
        // Creer une Map pour effectuer un lookup rapide
        val mapLocalSeance = localSeances
            .filter { it.idDist != null && it.idNomapad != null }
            .associateBy { "${it.idDist}/${it.idNomapad}" }
        // Both maps use the key "leconId/nomapadId", for example leconId 42 and nomapadId 7 give
        // "42/7". With duplicate keys, associateBy keeps the last element.
        val mapValidSeance = validSeances.associateBy { "${it.leconId}/${it.nomapadId}" }

        // Séances à supprimer : celles qui existent localement mais pas dans les données valides
        val seancesToRemove = mapLocalSeance.filterKeys { it !in mapValidSeance }.values.toList()

        // Séances locales sans leçon et nomapad ID
        val mapLocalSeanceWithoutDistId = localSeances
            .filter { it.idDist == null || it.idNomapad == null }
            .associateBy { it.dateDebut }
        // Listes pour le partitionnement des opérations
        val seancesToUpdate = mutableListOf<Seance>()
        // Local seance id to (received seance, chosen modification date). This is the map returned
        // to insertInBddSeanceEleve.
        val updatedSeances = mutableMapOf<Int,Pair<GetSeance, String>>()
        // New rows with their source and date, handed to the persistence step because they have no
        // local id yet.
        val newSeancesWithDetails = mutableListOf<Triple<Seance, GetSeance, String>>()

        // Each received seance takes exactly one of three paths: match by "leconId/nomapadId",
        // else match by start date among local seances lacking ids, else insertion.
        validSeances.forEach { validSeance ->
            val key = "${validSeance.leconId}/${validSeance.nomapadId}"


            // Falls back from dateModif to dateAjout to the current local date. A seance sent with
            // neither date therefore gets a fresh date that will rarely equal the stored one, so
            // it is rewritten on every sync.
            val dateModifGetSeance = validSeance.dateModif ?: validSeance.dateAjout ?: getCurrentDateLocale()

            if (key in mapLocalSeance) {
                // Mettre à jour la séance existante
                mapLocalSeance[key]?.let { existingSeance ->
                    // Si date modif du service est tjs pareille, alors pas de maj
                    if(dateModifGetSeance != null && dateModifGetSeance == existingSeance.dateModification )
                        // Acts as a continue. An unchanged seance is neither queued nor added to
                        // updatedSeances, so its drawings and details are not re-synchronised
                        // either.
                        return@forEach
                    // sinon maj de la séance
                    existingSeance.updateWithoutSmartmoov(validSeance)
                    // The stored object itself is mutated and queued, so its local id and any
                    // field not set by updateWithoutSmartmoov keep their stored values.
                    seancesToUpdate.add(existingSeance)
                    updatedSeances[existingSeance.id] = Pair(validSeance,dateModifGetSeance)
                }
            }
            // Sinon, vérifier si une séance existe avec la même date de début
            else if (validSeance.dateDebut != null && validSeance.dateDebut in mapLocalSeanceWithoutDistId)
            {
                // si le nomapad/lecon id est manquant, mettre à jour
                mapLocalSeanceWithoutDistId[validSeance.dateDebut]?.let { existingSeance ->
                    existingSeance.updateWithoutSmartmoov(validSeance)
                    seancesToUpdate.add(existingSeance)
                    // Unlike the branch above, no modification-date check is made here. A
                    // start-date match is always updated and receives the distant ids through
                    // updateWithoutSmartmoov.
                    updatedSeances[existingSeance.id] = Pair(validSeance,dateModifGetSeance)
                }
            }
            else {
                // Ajouter une nouvelle séance
                val seanceToInsert = validSeance.transformToSeance(eleveId)
                // The new row goes into seancesToUpdate and, with its source and date, into
                // newSeancesWithDetails. It is not put into updatedSeances at this point.
                seancesToUpdate.add(seanceToInsert)
                newSeancesWithDetails.add(Triple(seanceToInsert,validSeance,dateModifGetSeance))
            }
        }

        // Effectuer les opérations de suppression, mise à jour et insertion
        withContext(Dispatchers.IO) {
            // updatedSeances is passed as a mutable map and returned right after this call, so any
            // entry the persistence step adds to it also reaches the caller.
            synchronizeSeancesUpdate(seancesToRemove,seancesToUpdate,newSeancesWithDetails,updatedSeances)
        }
        // Retourner les séances mises à jour
        return updatedSeances
    }






    // Compares the drawings stored for each seance of a pupil with those received and saves the differences.
    private suspend fun syncDessin(eleveId: Int, mapIdSeanceGetSeance: Map<Int, Pair<GetSeance, String>>?) {
        // A null or empty map returns without reading or writing anything.
        if (mapIdSeanceGetSeance.isNullOrEmpty()) return

        // Collects new drawing rows for all seances of this call; they are written together by
        // finishSync at the end.
        val tempDessinList = mutableListOf<Dessin>()


        // Filtrer les séances avec dessins non vides
        val seancesAvecDessins = mapIdSeanceGetSeance
            .filterValues { (getSeance, _) -> !getSeance.dessin.isNullOrEmpty() }

        // Seances whose received drawing list is null or empty were filtered out above. Their
        // stored drawings are therefore kept, not deleted.
        for ((seanceId, pair) in seancesAvecDessins) {
            val (getSeance, _) = pair

            // Chargement local des dessins correspondants
            val dessinLocal =  withContext(Dispatchers.IO) {
                // Stored drawings of this seance, read on the IO dispatcher.
                loadExistingDessins(
                    seanceId = seanceId,
                    tempDessinList = tempDessinList,
                    eleveId = eleveId
                )
            }


            // Working copy. Each stored drawing matched by a received URL is removed from it, so
            // whatever remains after the loop is stored but no longer received.
            val dessinLocalMutable = dessinLocal.toMutableList()


            // Identification des dessins à ajouter
            getSeance.dessin!!.forEach { getDessin ->
                val correspondant =
                    dessinLocalMutable.firstOrNull { it.path == getDessin.url }

                // Matching compares the stored path with the received url. Example: stored [a, b]
                // and received [b, c] give a new row for c with id 0, drop b from the copy and
                // leave a as stale. A URL received twice but stored once is matched once and added
                // once more.
                if (correspondant == null) {
                    tempDessinList.add(Dessin(0, getDessin.url, seanceId))
                } else {
                    dessinLocalMutable.remove(correspondant)
                }
            }

            // Stale drawings are handled only when some remain: their files are removed first,
            // then their rows.
            if (dessinLocalMutable.isNotEmpty()) {

                // File removal runs inside supervisorScope on the current dispatcher. Row deletion
                // follows on the IO dispatcher.
                supervisorScope {
                    removeStaleDessinFiles(
                        foundDiff = dessinLocalMutable,
                        tempDessinList = tempDessinList,
                        eleveId = eleveId
                    )
                }
                withContext(Dispatchers.IO) {
                    deleteStaleDessinRows(
                        foundDiff = dessinLocalMutable,
                        tempDessinList = tempDessinList,
                        eleveId = eleveId
                    )
                }
            }


        }
        // Runs once, after all seances have been processed, so every new drawing is written after
        // every stale drawing has been deleted.
        withContext(Dispatchers.IO) {
            finishSync(
                tempDessinList = tempDessinList
            )
        }

    }

    // Étapes de syncDessin : syncDessinLoadLocal, syncDessinDeleteFiles, syncDessinDeleteRows et syncDessinUpsert
    private fun loadExistingDessins(seanceId: Int, tempDessinList: List<Dessin>, eleveId: Int) =
        syncDessinLoadLocal(this, seanceId)

    private fun removeStaleDessinFiles(foundDiff: List<Dessin>, tempDessinList: List<Dessin>, eleveId: Int) =
        syncDessinDeleteFiles(foundDiff, eleveId)

    private suspend fun deleteStaleDessinRows(foundDiff: List<Dessin>, tempDessinList: List<Dessin>, eleveId: Int) =
        syncDessinDeleteRows(this, foundDiff)

    /**
     * Hands every new drawing collected by syncDessin to syncDessinUpsert in a single call.
     */
    private suspend fun finishSync(tempDessinList: List<Dessin>) = syncDessinUpsert(tempDessinList)




    /**
     * Builds per-seance differences for lesson objectives, vehicle checks, skills reviews and both
     * kinds of mock exam, then writes them all in one syncDetailSeanceUpsert call. The evaluation
     * type used for dispatch is evaluationTypeParentId, or evaluationTypeId when the parent is
     * null.
     */
    suspend fun syncDetailSeance(
        eleveId: Int,
        mapIdSeanceGetSeance : Map<Int, Pair<GetSeance, String>>?,
    ) {
        if (mapIdSeanceGetSeance.isNullOrEmpty()) return
        // Declared var because the upsert list is replaced by a filtered copy before writing.
        var synObjSeances_toUpsert : MutableList<SynoptiqueObjectifSeance> = mutableListOf()
        var synObjSeances_toDelete : MutableList<SynoptiqueObjectifSeance> = mutableListOf()
        val verifSeances_toUpsert = mutableListOf<VerifSeance>()
        val verifSeances_toDelete = mutableListOf<VerifSeance>()

        val bilanDetailSeance_Get_ToUpsert = mutableListOf<BilanDetailSeance>()
        val bilanDetailSeance_SynObjs_ToUpsert = mutableListOf<BilanObjectifSeance>()
        val bilanDetailSeance_SynObjs_ToDelete = mutableListOf<BilanObjectifSeance>()

        val examBlancHorsCirculDetailSeance_Get_ToUpsert = mutableListOf<ExamHorsCircuDetailSeance>()
        val examBlancHorsCirculDetailSeance_SynObjs_ToUpsert= mutableListOf<ExamHorsCircuEssai>()
        val examBlancHorsCirculDetailSeance_SynObjs_ToDelete = mutableListOf<ExamHorsCircuEssai>()


        val examBlancDetailSeance_Get_ToUpsert = mutableListOf<CepcDetailSeance>()
        val examBlancDetailSeance_SynObjs_ToUpsert = mutableListOf<CepcDetailNote>()
        val examBlancDetailSeance_SynObjs_ToDelete = mutableListOf<CepcDetailNote>()
        for (entry in mapIdSeanceGetSeance ) {
            val seanceId = entry.key
            val getSeance = entry.value.first
            // Lesson seances get objectives, and lesson B seances, a subset checked inside, also
            // get checks. The other branches are exclusive and tried in order, so a type accepted
            // by both the off-road and the exam-blanc predicates would take the off-road path.
            if (EnumSeanceTypeParent.isTypeParentLecon((getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId))) {
                getSynObjSeancePairToUpsertAndToDelete(eleveId, seanceId, getSeance)?.let { synObjPair ->
                    synObjPair.first?.let { list ->  synObjSeances_toUpsert.addAll(list) }
                    synObjPair.second?.let { list -> synObjSeances_toDelete.addAll(list) }
                }
                if (EnumSeanceTypeParent.isTypeParentLeconB((getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId))) {
                    // A null result means this seance has nothing to upsert or delete. A null half
                    // of the pair means nothing of that kind.
                    getVerifSeancePairToUpsertAndToDelete(seanceId, getSeance)?.let { verifPair ->
                        verifPair.first?.let { list -> verifSeances_toUpsert.addAll(list) }
                        verifPair.second?.let { list -> verifSeances_toDelete.addAll(list) }
                    }
                }
            } else if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences((getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId))) {
                // For the three exam kinds the detail row in first is always added. Its objective
                // or note lists are added only when non-null.
                getBilanDetailSeanceObjectifTrippleToUpsertAndToDelete(seanceId, getSeance)?.let { bilanPair ->
                    bilanDetailSeance_Get_ToUpsert.add(bilanPair.first)
                    bilanPair.second?.let { list -> bilanDetailSeance_SynObjs_ToUpsert.addAll(list) }
                    bilanPair.third?.let { list -> bilanDetailSeance_SynObjs_ToDelete.addAll(list) }
                }
            } else if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu((getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId))) {
                getExamHorsCircuDetailSeanceTrippleToUpsertAndToDelete(seanceId, getSeance)?.let { bilanPair ->
                    examBlancHorsCirculDetailSeance_Get_ToUpsert.add(bilanPair.first)
                    bilanPair.second?.let { list -> examBlancHorsCirculDetailSeance_SynObjs_ToUpsert.addAll(list) }
                    bilanPair.third?.let { list -> examBlancHorsCirculDetailSeance_SynObjs_ToDelete.addAll(list) }
                }
            }
            else if (EnumSeanceTypeParent.isTypeParentExamBlanc((getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId))) {
                getCepcDetailSeanceTrippleToUpsertAndToDelete(seanceId, getSeance)?.let { bilanPair ->
                    examBlancDetailSeance_Get_ToUpsert.add(bilanPair.first)
                    bilanPair.second?.let { list -> examBlancDetailSeance_SynObjs_ToUpsert.addAll(list) }
                    bilanPair.third?.let { list -> examBlancDetailSeance_SynObjs_ToDelete.addAll(list) }
                }
                // The vehicle check done during the mock exam goes in with the other checks.
                getSeance.transformToCepcDetailSeanceNote()?.second?.third?.let { verifSeances_toUpsert.add(it.copy(seanceId = seanceId)) }
            }
        }

        // Insertion dans les BDDS des synchs au sens large
        val listSynObjectif = withContext(Dispatchers.IO) {
            // Objectives known locally, read once for the whole batch.
            syncDetailSeanceListSynObjectif()
        }
        // Only keep the seance objectives whose objective is known locally
        val objectifIdsByNum = listSynObjectif.map { it.num }
        synObjSeances_toUpsert = synObjSeances_toUpsert
            .filter { it.objectifId in objectifIdsByNum }
            .toMutableList()
        withContext(Dispatchers.IO) {
            // One write on the IO dispatcher for all seances of this sync, with the deletion lists
            // passed before the upsert lists.
            syncDetailSeanceUpsert(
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




    // Retourne la paire (objectifs a inserer/mettre a jour, objectifs a supprimer), ou null s'il n'y a rien a faire
    private suspend fun getSynObjSeancePairToUpsertAndToDelete(idEleve: Int, idSeance:Int, getSeance: GetSeance): Pair<List<SynoptiqueObjectifSeance>?, List<SynoptiqueObjectifSeance>?>? {
        // No received objectives means no diff at all, so stored objectives of this seance are
        // kept rather than deleted.
        if (getSeance.objectif.isNullOrEmpty()) {
            return null
        }
        val listSynobjseanceToUpsert = mutableListOf<SynoptiqueObjectifSeance>()
        // Stored objectives for this pupil and seance, read on the IO dispatcher.
        val listSynobjseanceFromBdd = withContext(Dispatchers.IO) {
            synoptiqueObjectifSeanceDao.getListSynoptiqueObjectifSeance(idEleve, idSeance)
        }
        // Keyed "seanceId/objectifId". Keys still present after the loop belong to objectives that
        // were stored but not received.
        val mapSynobjseanceFromBdd: MutableMap<String, SynoptiqueObjectifSeance> =
            mutableMapOf<String, SynoptiqueObjectifSeance>().apply {
                listSynobjseanceFromBdd.forEach() { synObjSeance ->
                    put("${synObjSeance.seanceId}/${synObjSeance.objectifId}", synObjSeance)
                }
            }
        // Each received objective removes its key and is queued for upsert. Example: stored 3 and
        // 5, received 5 and 8 give upserts 5 and 8 and a delete of 3.
        getSeance.objectif.forEach() { getObjectifSeance ->
            mapSynobjseanceFromBdd.remove("$idSeance/${getObjectifSeance.objectifId}")
            listSynobjseanceToUpsert.add(SynoptiqueObjectifSeance(
                getObjectifSeance.objectifId,
                idSeance,
                idEleve,
                getSeance.dateDebut,
                null,
                getObjectifSeance.niveau,
                null
            ))

        }
        val listSynobjseanceToDelete: List<SynoptiqueObjectifSeance> = mapSynobjseanceFromBdd.values.toList()
        val checkIsEmpty = listSynobjseanceToUpsert.isEmpty() && listSynobjseanceToDelete.isEmpty()
        // Null when there is nothing to do. Otherwise an empty side is returned as null, which the
        // caller skips.
        return if (checkIsEmpty){
            null
        }else if (listSynobjseanceToUpsert.isNullOrEmpty()){
            Pair(null, listSynobjseanceToDelete)
        } else if (listSynobjseanceToDelete.isNullOrEmpty()){
            Pair(listSynobjseanceToUpsert, null)
        } else {
            Pair(listSynobjseanceToUpsert, listSynobjseanceToDelete)
        }
    }

    // Retourne la paire (verifs a inserer/mettre a jour, verifs a supprimer), ou null s'il n'y a rien a faire
    private suspend fun getVerifSeancePairToUpsertAndToDelete(idSeance: Int, getSeance: GetSeance): Pair<List<VerifSeance>?, List<VerifSeance>?>? {
        // Without examDetail the method returns null, so stored checks of this seance stay
        // untouched.
        val examDetail = getSeance.examDetail ?: return null
        // S'assurer que c'est une vérif lecon B
        val evaluationTypeId = getSeance.evaluationTypeParentId?: getSeance.evaluationTypeId
        // The lesson B check is repeated here, with 0 standing in when both type ids are null.
        val checkSeanceIsLeconB = EnumSeanceTypeParent.isTypeParentLeconB(evaluationTypeId?: 0)
        if (!checkSeanceIsLeconB) {
            return null
        }

        // Convertir examDetail en GetLeconDetail
        val json = ServiceGenerator.gson.toJsonTree(examDetail).asJsonObject.toString()
        val getLeconDetail: GetLeconDetail = ServiceGenerator.gson.fromJson(json, GetLeconDetail::class.java) ?: return null

        val listVerifSeanceToUpsert = mutableListOf<VerifSeance>()
        val listVerifSeanceFromBdd = withContext(Dispatchers.IO) {
            getVerifSeanceListBySeanceId(idSeance)
        }
        // Keyed "seanceId/qrId". Keys left after the loop are stored checks no longer received.
        val mapSeanceFromBdd: MutableMap<String, VerifSeance> =
            mutableMapOf<String, VerifSeance>().apply {
                listVerifSeanceFromBdd.forEach() { verifSeance ->
                    put("${verifSeance.seanceId}/${verifSeance.qrId}", verifSeance)
                }
            }
        // A null listVerifs counts as empty. Every stored check of the seance then ends up in the
        // delete list.
        for (getVerif in getLeconDetail.listVerifs.orEmpty()) {
            // Ignorer si idVerif est null
            val qrId = getVerif.idVerif ?: continue
            mapSeanceFromBdd.remove("$idSeance/$qrId")
            listVerifSeanceToUpsert.add(
                VerifSeance(
                    seanceId = idSeance,
                    qrId = qrId,
                    noteVIVE = getVerif.noteVIVE,
                    noteSR = getVerif.noteSR,
                    notePS = getVerif.notePS
                )
            )

        }
        // The same null conventions as getSynObjSeancePairToUpsertAndToDelete apply to the result.
        val listVerifSeanceToDelete: List<VerifSeance> = mapSeanceFromBdd.values.toList()
        val checkIsEmpty = listVerifSeanceToUpsert.isEmpty() && listVerifSeanceToDelete.isEmpty()
        return if (checkIsEmpty) {
            null
        } else if (listVerifSeanceToUpsert.isEmpty()) {
            Pair(null, listVerifSeanceToDelete)
        } else if (listVerifSeanceToDelete.isEmpty()) {
            Pair(listVerifSeanceToUpsert, null)
        } else {
            Pair(listVerifSeanceToUpsert, listVerifSeanceToDelete)
        }
    }

    // Metre a jour la date de dernier synchro et la partielsychro dans l'auto ecole
    suspend fun updateInBddAutoecole(dateDerniereSynchro: String, isPartialSynchro: Boolean) {
        // Does nothing when no school number is configured or when no row exists for it. Otherwise
        // the fetched row is modified and upserted on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val numAutoecole = ConfigSharePreference.numAutoecole
            if (numAutoecole != null) {
                autoecoleDao.getAutoecole(numAutoecole)?.apply {
                    isPartielSynchro = isPartialSynchro
                    this.dateDerniereSynchro = dateDerniereSynchro
                }?.also {
                    autoecoleDao.upsert(it)
                }
            }
        }
    }

    // Recuperer la date de la derniere synchro
    suspend fun getDateDerniereSynchro(): String? {
        // Falls back to an empty string both when no school number is configured and when the DAO
        // returns null, so callers never receive null from this method.
        return withContext(Dispatchers.IO) {
            ConfigSharePreference.numAutoecole?.let { numAutoecole ->
                autoecoleDao.getDateDerniereSynchro(numAutoecole)
            } ?: ""
        }
    }

    suspend fun getListDessinByEleveId(idEleve: Int): List<Dessin> {
        return withContext(Dispatchers.IO) {
            dessinDao.getListDessinByEleveId(idEleve)
        }
    }


    /**
     * Reads the school row for ConfigSharePreference.numAutoecole, or returns null when that
     * number is not set.
     */
    suspend fun getCurrentAutoecole(): Autoecole? = withContext(Dispatchers.IO) {
        ConfigSharePreference.numAutoecole?.let { autoecoleDao.getAutoecole(it) }
    }
    suspend fun updateAvatarEleve(url: String, idEleve: Int) {
        withContext(Dispatchers.IO) {
            eleveDao.updateAvatar(idEleve, url)
        }
    }
    /**
     * updateToFinalize is called with today's day before the query, so the query already sees what
     * it changed. It runs even when no school number is configured, in which case the method
     * returns null.
     */
    suspend fun getListSeanceToSync(): List<Seance>? = withContext(Dispatchers.IO) {
        val currentDate = getCurrentDay()
        seanceDao.updateToFinalize(currentDate)
        ConfigSharePreference.numAutoecole?.let {
            seanceDao.getListSeancesToSync(it)
        }
    }

    suspend fun getListDessinBySeanceId(id: Int): List<Dessin> = withContext(Dispatchers.IO) {
        dessinDao.getListDessinBySeanceId(id)
    }
    suspend fun getAutoecole(): Autoecole? = withContext(Dispatchers.IO) {
        ConfigSharePreference.numAutoecole?.let {
            autoecoleDao.getAutoecole(it)
        }
    }

    suspend fun getCurrentListObjectifSeance(idEleve: Int, idSeance: Int): List<SynoptiqueObjectifSeance> = withContext(Dispatchers.IO) {
        synoptiqueObjectifSeanceDao.getListSynoptiqueObjectifSeance(idEleve, idSeance)
    }

    suspend fun getDetailNoteCompetenceBySeanceId(id: Int): List<CepcDetailNoteCompetence>? = withContext(Dispatchers.IO) {
        cepcDetailNoteDao.getDetailNoteCompetenceBySeanceId(id)
    }
    suspend fun getDetailSeanceBySeanceId(id: Int): CepcDetailSeance? = withContext(Dispatchers.IO) {
        cepcDetailSeanceDao.getDetailSeanceBySeanceId(id)
    }
    suspend fun getDetailSeanceEssaiBySeanceId(id: Int): ExamHorsCircuDetailSeanceEssai? = withContext(Dispatchers.IO) {
        examHorsCircuDetailSeanceDao.getExamHorsCircuDetailSeanceEssaiById(id)
    }
    suspend fun getDetailBilan(id: Int): BilanDetailSeanceObjectif? = withContext(Dispatchers.IO) {
        bilanDetailSeanceDao.getBilanDetailSeanceObjectif(id)
    }

    /**
     * True only when all three notes are null.
     */
    internal fun VerifSeance.needToRemove(): Boolean =
        noteVIVE == null && noteSR == null && notePS == null

    /**
     * Switches to Dispatchers.Default and delegates to the insertFromNet overload that takes the
     * received seance first; the differing parameter order selects that overload.
     */
    suspend fun insertFromNet(idEleve: Int, idSeance: Int, getSeance: GetSeance) {
        withContext(Dispatchers.Default) {
            insertFromNet(getSeance, idEleve, idSeance)
        }
    }




    /**
     * Returns null when there is no examDetail, the type is not a skills review, or parsing yields
     * null. Otherwise it returns the detail row with the objectives to upsert and to delete.
     */
    private suspend fun getBilanDetailSeanceObjectifTrippleToUpsertAndToDelete(
        seanceId: Int,
        getSeance: GetSeance,
    ): Triple<BilanDetailSeance, List<BilanObjectifSeance>?, List<BilanObjectifSeance>?>? {
        if (getSeance.examDetail == null) {
            return null
        }
        // 0 stands in when both type ids are null.
        if (!EnumSeanceTypeParent.isTypeParentBilanDeCompetences(getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId ?: 0)) {
            return null
        }
        val json = ServiceGenerator.gson.toJsonTree(getSeance.examDetail).asJsonObject
        // Same JSON round trip as for checks, here into GetBilanDetail.
        val bilanDetail = ServiceGenerator.gson.fromJson(json.toString(), GetBilanDetail::class.java) ?: return null
        // Stored objectives keyed by "seanceId/objectifId"; the ones left after the loop are to delete
        val currentBilanObjectif = withContext(Dispatchers.IO) {
            getBilanObjectifSeanceListe(seanceId)
        }.associateBy { "${it.seanceId}/${it.objectifId}" }.toMutableMap()
        val listObjectifToUpsert = mutableListOf<BilanObjectifSeance>()
        bilanDetail.listObjectif?.forEach {
            // Objectives without idObjectif are skipped entirely, so they neither get written nor
            // keep a stored row.
            if (it.idObjectif != null) {
                currentBilanObjectif.remove("$seanceId/${it.idObjectif}")
                listObjectifToUpsert.add(
                    BilanObjectifSeance(
                        objectifId = it.idObjectif!!,
                        seanceId = seanceId,
                        note = it.note ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                    )
                )
            }
        }
        val listObjectifToDelete = currentBilanObjectif.values.toList()
        // Unlike the objective and check builders, this never returns null once parsing succeeds.
        // The detail row is always returned, with nbHeure defaulting to "0H00", and an empty side
        // of the lists becomes null.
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
     * Returns null when there is no examDetail, the type is not a mock exam, or parsing yields
     * null. Otherwise it returns the exam row with the notes to upsert and to delete.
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
            // Stored notes are read on the IO dispatcher before any received note is compared.
            getDetailNoteCepcBySeanceId(seanceId)
        }.associateBy { "${it.seanceId}/${it.cepcObjectifId}" }.toMutableMap()
        val listNoteToUpsert = mutableListOf<CepcDetailNote>()
        examDetail.listNotes?.forEach {
            // The removal key uses objectifCepcId, while the new row takes its objective and note
            // ids from getObjectifNoteId().
            currentExamNote.remove("$seanceId/${it.objectifCepcId}")
            listNoteToUpsert.add(
                CepcDetailNote(
                    seanceId = seanceId,
                    cepcObjectifId = it.getObjectifNoteId().first,
                    cepcNoteId = it.getObjectifNoteId().second,
                    cepcEliminatoireId = it.eliminationId.takeIf { id -> id != -1 && id != 0 },
                    observationElimination = it.observationElimination
                )
            )
        }
        // Built from the parsed detail, with isReussi defaulting to false and observation to an
        // empty string.
        val cepcDetailSeance = CepcDetailSeance(
            seanceId = seanceId,
            idArretExamNotTerminate = examDetail.idArretExamNotTerminate,
            isReussi = examDetail.isReussi ?: false,
            typeArret = examDetail.typeArret,
            observation = examDetail.observation ?: ""
        )
        val listNoteToDelete = currentExamNote.values.toList()
        // Always a Triple after parsing: the exam row is upserted even when both note lists are
        // empty.
        return when {
            listNoteToUpsert.isEmpty() && listNoteToDelete.isEmpty() -> Triple(cepcDetailSeance, null, null)
            listNoteToUpsert.isEmpty() -> Triple(cepcDetailSeance, null, listNoteToDelete)
            listNoteToDelete.isEmpty() -> Triple(cepcDetailSeance, listNoteToUpsert, null)
            else -> Triple(cepcDetailSeance, listNoteToUpsert, listNoteToDelete)
        }

    }




    /**
     * Off-road mock exam: returns null without examDetail, for another type, or when parsing
     * yields null.
     */
    internal suspend fun getExamHorsCircuDetailSeanceTrippleToUpsertAndToDelete(
        seanceId: Int,
        getSeance: GetSeance
    ): Triple<ExamHorsCircuDetailSeance, List<ExamHorsCircuEssai>?, List<ExamHorsCircuEssai>?>? {
        if (getSeance.examDetail == null) return null
        // The possibly null type id is passed as is, without the 0 fallback used by the other
        // builders.
        if (!EnumSeanceTypeParent.Companion.isTypeParentExamBlancHorsCircu(
                getSeance.evaluationTypeParentId ?: getSeance.evaluationTypeId
            )
        ) return null

        val gsonTree = ServiceGenerator.gson.toJsonTree(getSeance.examDetail)
        val jObject: JsonObject = gsonTree.asJsonObject
        val getExamHorsCircuDetail =
            ServiceGenerator.gson.fromJson(jObject.toString(), GetExamHorsCircuDetail::class.java)
                ?: return null
        // Essais already stored for this seance, keyed by "seanceId/num"
        val listExhEssaisInDb =
            withContext(Dispatchers.IO) { getExamHorsCircuEssaiBySeanceId(seanceId) }
                .associateBy { "${it.seanceId}/${it.num}" }
                .toMutableMap()

        val listExhDetailEssaiToUpsert: MutableList<ExamHorsCircuEssai> = ArrayList()
        // Attempts are matched by num. A null listEsssai leaves every stored attempt in the delete
        // list.
        getExamHorsCircuDetail.listEsssai?.forEach { essai ->
            listExhEssaisInDb.remove("$seanceId/${essai.num}")
            listExhDetailEssaiToUpsert.add(
                ExamHorsCircuEssai(
                    seanceId = seanceId,
                    examDetailNoteId = essai.idNote,
                    num = essai.num
                )
            )
        }

        // Positional arguments: seance id, passed, refused, fall and final note, defaulting to
        // false, false, false and an empty string.
        val examHorsCircuDetailSeance = ExamHorsCircuDetailSeance(
            seanceId,
            getExamHorsCircuDetail.isReussi ?: false,
            getExamHorsCircuDetail.isRefuse ?: false,
            getExamHorsCircuDetail.isChute ?: false,
            getExamHorsCircuDetail.noteFinale ?: ""
        )

        val listExhEssaisInDbToDelete = listExhEssaisInDb.values.toList()

        // Always returns the detail row after parsing; only an empty attempt list becomes null.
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

    /**
     * Copies the received fields onto an existing or new local seance. Fields not set here, such
     * as the local id and dateModification, keep their values.
     */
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
        // A missing parent type is stored as -1.
        this.evaluationTypeParentId =
            getSeance.evaluationTypeParentId ?: -1
        this.etapeId = getSeance.etapeId
        this.leconDuree = getSeance.leconDuree
        this.accompagnateur = getSeance.accompagnateur
        this.isReussi = getSeance.isReussi
        // Both flags are set true for every seance taken from the service.
        this.isFinalise = true
        this.isSaveDist = true
    }

    /**
     * Delegates on Dispatchers.Default to the top-level insertSynInDB. The
     * this@SynchEleveRepository qualifier is needed because inside withContext the receiver is the
     * coroutine scope, not the repository.
     */
    suspend fun insertSynInDB(listGetSynoptique: List<GetSynoptique>) {
        withContext(Dispatchers.Default) {
            // Synchronisation n'existe pas dans l'appli : insertSynInDB (InsertSynInDB.kt) fait l'insertion
            insertSynInDB(this@SynchEleveRepository, listGetSynoptique)
        }
    }

    suspend fun getSmartMoovEleveId(eleveId: Int): String? =
        withContext(Dispatchers.IO) {
            // Reads the pupil through getEleve2 on the IO dispatcher and returns its
            // smartMoovEleveId.
            eleveDao.getEleve2(eleveId).smartMoovEleveId
        }
    
    companion object {
        /**
         * Simple class name, available for use as a log tag.
         */
        val TAG = SynchEleveRepository::class.java.simpleName
    }
}
