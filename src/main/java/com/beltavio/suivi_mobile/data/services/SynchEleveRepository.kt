package com.beltavio.suivi_mobile.data.services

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
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.network.model.get.GetStat
import kotlinx.coroutines.Dispatchers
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
     * are left as they are; insertInDB3 also recomputes them.
     */
    suspend fun insertInDB2(eleveId: Int, stat: GetStat) {
        withContext(Dispatchers.Default) {
            insertInBddSeanceEleve2(eleveId, stat.lecon)
            // Each key is a licence id and gets one call. An empty map writes no evaluation.
            for ( (k, v) in stat.mapPermisIdGetEvalDepartDateMax) {
                insertInBddEvalDepartEleve(eleveId, k, v.pratique)
            }
        }
    }

    
    suspend fun insertInDB3(eleveId: Int, stat: GetStat) {
        withContext(Dispatchers.Default) {
            insertInBddSeanceEleve2(eleveId, stat.lecon)
            for ( (k, v) in stat.mapPermisIdGetEvalDepartDateMax) {
                insertInBddEvalDepartEleve(eleveId, k, v.pratique)
            }
            // Runs last, after the lessons and evaluations above have been stored.
            updateSynobjectifNiveau(eleveId)
        }
    }

    
    /**
     * Reads all of the pupil's levels and session links once, then groups the links per level in
     * memory instead of querying once per level.
     */
    suspend fun updateSynobjectifNiveau(eleveId: Int) {
        withContext(Dispatchers.Default) {
            // Database reads run on IO. The grouping below stays on Default.
            val arrayListSynObjectifNiveau = withContext(Dispatchers.IO) { synoptiqueObjectifNiveauDao.getSynoptiqueObjectifNiveauxByEleveId(eleveId) }
            val arrayListSynObjectifSeance = withContext(Dispatchers.IO) { synoptiqueObjectifSeanceDao.getAllSynoptiqueObjectifSeanceByEleveId(eleveId) }
            for (objNiv in arrayListSynObjectifNiveau) {
                // A level gets only the links whose synoptiqueObjectifNiveauId matches its own. A
                // level with no match gets an empty list.
                objNiv.listSynoptiqueObjectifSeance = arrayListSynObjectifSeance.filter{ it.synoptiqueObjectifNiveauId == objNiv.synoptiqueObjectifNiveauId} as ArrayList<SynoptiqueObjectifSeance>
                objNiv.listSynoptiqueObjectifSeance!!.sortedBy{it.numCarnet}
            }
            withContext(Dispatchers.IO) { saveListSynoptiqueObjectifNiveaux(arrayListSynObjectifNiveau) }
        }
    }

    /**
     * Only dureeEvalDepart changes on an existing licence/pupil row. An eleveId of -1 or an
     * unknown pair writes nothing, and no row is created.
     */
    private suspend fun insertInBddEvalDepartEleve(eleveId: Int, permisId: Int, evalDepart: String)  {
        if (eleveId == -1){return}
        val permisEl = withContext(Dispatchers.IO) { permisEleveDao.getPermisEleve(permisId, eleveId) }
        if (permisEl != null){
            permisEl.dureeEvalDepart = evalDepart

            withContext(Dispatchers.IO) {
                this@SynchEleveRepository.savePermisEleve(permisEl)
            }
        }
    }


    
    companion object {
        val TAG = SynchEleveRepository::class.java.simpleName
    }
}
