package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetLeconDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds local changes from séance data received from the server and keeps the driving school's
 * sync state. All database access is moved to Dispatchers.IO.
 */
class SynchEleveRepository(
    private val autoecoleDao: AutoecoleDao,
    private val synoptiqueObjectifSeanceDao: SynoptiqueObjectifSeanceDao,
    private val dessinDao: DessinDao
) {

    companion object {
        val TAG: String = SynchEleveRepository::class.java.simpleName
    }

    // Retourne la paire (objectifs a inserer/mettre a jour, objectifs a supprimer), ou null s'il n'y a rien a faire
    private suspend fun getSynObjSeancePairToUpsertAndToDelete(idEleve: Int, idSeance:Int, getSeance: GetSeance): Pair<List<SynoptiqueObjectifSeance>?, List<SynoptiqueObjectifSeance>?>? {
        // An absent or empty objective list returns null before the database is read, so no stored
        // objective is marked for deletion.
        if (getSeance.objectif.isNullOrEmpty()) {
            return null
        }
        val listSynobjseanceToUpsert = mutableListOf<SynoptiqueObjectifSeance>()
        val listSynobjseanceFromBdd = withContext(Dispatchers.IO) {
            synoptiqueObjectifSeanceDao.getListSynoptiqueObjectifSeanceByEleveId(idEleve)
        }
        // Key is "seanceId/objectifId", e.g. séance 12 with objective 5 gives "12/5". Every key
        // still present after the loop goes to the delete list.
        val mapSynobjseanceFromBdd: MutableMap<String, SynoptiqueObjectifSeance> =
            mutableMapOf<String, SynoptiqueObjectifSeance>().apply {
                listSynobjseanceFromBdd.forEach() { synObjSeance ->
                    put("${synObjSeance.seanceId}/${synObjSeance.objectifId}", synObjSeance)
                }
            }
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
        // Empty sides become null, so the caller only needs to check for null to skip an insert or
        // a delete.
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
        val examDetail = getSeance.examDetail ?: return null
        // S'assurer que c'est une vérif lecon B
        val evaluationTypeId = getSeance.evaluationTypeParentId?: getSeance.evaluationTypeId
        val checkSeanceIsLeconB = EnumSeanceTypeParent.isTypeParentLeconB(evaluationTypeId?: 0)
        if (!checkSeanceIsLeconB) {
            return null
        }

        // Convertir examDetail en GetLeconDetail
        val json = ServiceGenerator.gson.toJsonTree(examDetail).asJsonObject.toString()
        val getLeconDetail: GetLeconDetail = ServiceGenerator.gson.fromJson(json, GetLeconDetail::class.java) ?: return null

        val listVerifSeanceToUpsert = mutableListOf<VerifSeance>()
        val listVerifSeanceFromBdd = withContext(Dispatchers.IO) {
            verifSeanceLambda(idSeance)
        }
        val mapSeanceFromBdd: MutableMap<String, VerifSeance> =
            mutableMapOf<String, VerifSeance>().apply {
                listVerifSeanceFromBdd.forEach() { verifSeance ->
                    put("${verifSeance.seanceId}/${verifSeance.qrId}", verifSeance)
                }
            }
        for (getVerif in getLeconDetail.listVerifs.orEmpty()) {
            // Ignorer si idVerif est null
            val qrId = getVerif.idVerif ?: continue
            mapSeanceFromBdd.remove("$idSeance/$qrId")
            listVerifSeanceToUpsert.add(
                VerifSeance(
                    seanceId = idSeance,
                    qrId = qrId,
                    vIVE = getVerif.noteVIVE,
                    sR = getVerif.noteSR,
                    pS = getVerif.notePS
                )
            )

        }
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
        withContext(Dispatchers.IO) {
            val numAutoecole = ConfigSharePreference.numAutoecole
            if (numAutoecole != null) {
                // Nothing is saved when no driving school number is stored or no matching row
                // exists.
                autoecoleDao.getAutoecole(numAutoecole)?.apply {
                    partielSynchro = isPartialSynchro
                    this.dateDerniereSynchro = dateDerniereSynchro
                }?.also {
                    autoecoleDao.upsert(it)
                }
            }
        }
    }

    // Recuperer la date de la derniere synchro
    suspend fun getDateDerniereSynchro(): String? {
        return withContext(Dispatchers.IO) {
            // Returns an empty string when no driving school number is stored. The DAO result
            // itself may still be null.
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

}
