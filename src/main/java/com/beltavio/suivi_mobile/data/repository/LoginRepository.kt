/*
 * Handles login and local storage of a formateur, their autoecole and its students, with most DAO
 * calls moved onto Dispatchers.IO. getFormateurAutoecole writes the formateur id and autoecole
 * number into ConfigSharePreference, and getListeEleveRequest and insertInBddListEleve read that
 * number back; insertInBddListEleve skips all its database writes when the number is absent.
 * Student insertion filters remote data against the locally stored permis and writes it through
 * eleveDao. It then works out which students vanished remotely and which forbidden flags must be
 * cleared.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.getCurrentDay
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.FormateurDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisEleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisSeanceTypeDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceTypeDao
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import com.beltavio.suivi_mobile.data.network.request.getListeEleveRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond the injected DAOs; shared state lives in ConfigSharePreference.
 */
class LoginRepository(
    val formateurDao : FormateurDao,
    val autoecoleDao : AutoecoleDao,
    val eleveDao : EleveDao,
    val seanceDao : SeanceDao,
    val dessinDao : DessinDao,
    val seanceTypeDao: SeanceTypeDao,
    val permisEleveDao: PermisEleveDao,
    val permisSeanceTypeDao: PermisSeanceTypeDao,
    val permisDao : PermisDao
) {

    companion object {
        val TAG = LoginRepository::class.java.simpleName
    }

    /**
     * Get formateur and auto ecole associated
     */
    suspend fun getFormateurAutoecole(login : String, password : String) : Pair<Formateur, Autoecole>? {
        // Both lookups must succeed before anything is stored. If either the credentials or the
        // autoecole row are not found, the result is null and the preferences keep their previous
        // values.
        return withContext(Dispatchers.IO){ formateurDao.getFormateur(login, password) }?.let { formateur ->
            withContext(Dispatchers.IO) { autoecoleDao.getAutoecole(formateur.numAutoecole) }?.let { autoecole ->
                ConfigSharePreference.idFormateur = formateur.id
                ConfigSharePreference.numAutoecole = formateur.numAutoecole // then set a sharePreference value of numAutoecole
                Pair(formateur, autoecole)
            }
        }
    }

    /**
     * Update seance to finalize in db
     */
    suspend fun updateToFinalize() = withContext(Dispatchers.IO){ seanceDao.updateToFinalize(getCurrentDay()) }

    /**
     * Get Eleve for one auto ecole
     */
    suspend fun getListeEleveRequest() : ResponseRequest<MyResponse> {
        // A missing stored number is replaced by an empty string for the lookup. When no autoecole
        // row comes back, the caller gets a default-constructed ResponseRequest instead of null.
        val numAe = ConfigSharePreference.numAutoecole ?: ""
        return withContext(Dispatchers.IO){ autoecoleDao.getAutoecole(numAe) }?.let {
            // This resolves to the imported top-level request function, because the enclosing
            // member takes no arguments and cannot match a call with one.
            withContext(Dispatchers.IO){ getListeEleveRequest(it) }
        } ?: run{ ResponseRequest() }
    }

    /**
     * Insert formateur autoecole
     * in bdd
     */
    suspend fun insertInBddFormateurAutoecole(formateur: Formateur, autoecole: Autoecole, listPairSeanceTypePermisSeanceType : List<Pair<SeanceType, PermisSeanceType>>?){
        // An autoecole already in the database passes its sync date and partial-sync flag onto the
        // incoming object. The insert below then keeps that sync state instead of overwriting it
        // with the remote values.
        withContext(Dispatchers.IO){ autoecoleDao.getAutoecole(autoecole.numAutoecole) }?.let {
            autoecole.dateDerniereSynchro = it.dateDerniereSynchro
            autoecole.isPartielSynchro = it.isPartielSynchro
        }
        withContext(Dispatchers.IO){ autoecoleDao.insert(autoecole) } // insert first autoecole in db
        withContext(Dispatchers.IO){ formateurDao.insertOne(formateur) }
        // A null list skips seance types entirely. Otherwise the pairs are split into two parallel
        // lists, and seance types are inserted before their permis links.
        listPairSeanceTypePermisSeanceType?.run {
            val listSeanceType = mutableListOf<SeanceType>()
            val listPermisSeanceType = mutableListOf<PermisSeanceType>()
            for (pairSeanceTypePermisSeanceType in this) {
                listSeanceType.add(pairSeanceTypePermisSeanceType.first)
                listPermisSeanceType.add(pairSeanceTypePermisSeanceType.second)
            }
            withContext(Dispatchers.IO){ seanceTypeDao.insertAll(listSeanceType) }
            withContext(Dispatchers.IO){ permisSeanceTypeDao.insertAll(listPermisSeanceType) }
        }
    }

    /**
     * Insert into bdd list eleve
     */
    suspend fun insertInBddListEleve(listePairEleveListPermisEleveDist: List<Pair<Eleve, List<PermisEleve>>>) {
        val numAutoecole = ConfigSharePreference.numAutoecole
        // List_eleveDist_listPermisEleveDist is to be splited to two lists (listeEleveDist and listPermisEleveDist)
        val listingPermis = withContext(Dispatchers.IO){ permisDao.getAllPermis() }
        val listeEleveDist = mutableListOf<Eleve>()
        val listPermisEleveDist = mutableListOf<PermisEleve>()
        for (pairEleveListPermisEleveDist in listePairEleveListPermisEleveDist) {
            // Only permis whose id exists locally are kept. With local ids {1,2}, a student
            // holding permis 1 and 3 keeps only 1. A student holding only 3 is dropped, so if
            // already stored, that student ends up in listDeletedEleveId.
            val listPermisEleveDistTemp = pairEleveListPermisEleveDist.second.filter { permisEleveItem -> listingPermis.any { it.id == permisEleveItem.permisId } }
            if (listPermisEleveDistTemp.isNotEmpty()) {
                listeEleveDist.add(pairEleveListPermisEleveDist.first)
                listPermisEleveDist.addAll(listPermisEleveDistTemp)
            }
        }
        numAutoecole?.let {
            val listeEleveDb = withContext(Dispatchers.IO) {
                // database operation
                eleveDao.insertList(it, listeEleveDist, listPermisEleveDist)
            }
            // listDeletedEleveId is to compute list deleted eleve
            val listDeletedEleveId = listeEleveDb.filter { eleveDbb ->
                listeEleveDist.none { eleveDistItem ->
                    eleveDistItem.id == eleveDbb.id
                }
            }.map { deledEleveItem ->
                deledEleveItem.id // map db Id to get list Id Eleve deleted
            }
            // Despite the name, each pair holds permisId first and eleveId second, and the filter
            // below compares them in that order.
            val list_eleveId_permisId_allUnallowed = mutableListOf<Pair<Int, Int>>()

            with(withContext(Dispatchers.IO) { eleveDao.getAllForbidden(it) }) {
                this?.forEach {
                    val listPermisEleveUnallowed = it.listPermisEleve
                    if (listPermisEleveUnallowed != null) {
                        for (permisEleveUnallowed in listPermisEleveUnallowed) {
                            list_eleveId_permisId_allUnallowed.add(
                                Pair(
                                    permisEleveUnallowed.permisId,
                                    permisEleveUnallowed.eleveId
                                )
                            )
                        }
                    }
                }
            }
            // list_eleveId_permisId_resetForbidden -> list to reset the forbidden atribut
            val list_eleveId_permisId_resetForbidden = list_eleveId_permisId_allUnallowed.filter { pair_allUnallowed_item ->
                !listPermisEleveDist.any {
                    // A forbidden pair is reset when the remote data no longer contains it, or
                    // when its student was deleted. With forbidden pairs (1,A) and (2,B), remote
                    // data holding only (1,A), and nobody deleted, only (2,B) is reset.
                    it.permisId == pair_allUnallowed_item.first && it.eleveId == pair_allUnallowed_item.second
                } || (listDeletedEleveId.contains(pair_allUnallowed_item.second)) // In case the eleves is deleted, all forbidden must be cleaned
            }


            for (eleveIdDeleted in listDeletedEleveId) {
                // The resource id is read before the student is flagged deleted. The drawing
                // cleanup then runs only when that id is non-null, with it still meaning the
                // autoecole number and this the resource id.
                val eleveRourceFileId = withContext(Dispatchers.IO){ eleveDao.getSourceRessourceFromId(it, eleveIdDeleted) }
                withContext(Dispatchers.IO){ eleveDao.updateIsDeletedInBdd(it, eleveIdDeleted) }
                supervisorScope {  eleveRourceFileId?.run { dessinDao.deleteDessinInFichier(it, eleveIdDeleted, this) } }
            }
            for (eleveDist in listeEleveDist) {
                // keep the sync date and the local picture of the eleve already in db
                val eleveDb = listeEleveDb.find { it.id == eleveDist.id }
                // Only students already present in listeEleveDb are touched. A stored avatar
                // containing "http" anywhere leaves the remote value in place, and any other
                // stored value replaces it.
                eleveDb?.run {
                    eleveDist.dateDerniereSyncro = dateDerniereSyncro
                    // handle if picture exists already
                    if (! Regex("http").containsMatchIn(avatar)) eleveDist.avatar = avatar
                }
            }
            /** update in bdd list_eleveId_permisId_resetForbidden */
            withContext(Dispatchers.IO){ eleveDao.resetForbiddenValue(it, list_eleveId_permisId_resetForbidden) }
        }
    }

}
