package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.getCurrentDay
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the local DAOs used for student sync; every call switches to a background dispatcher, so
 * callers may invoke it from the main thread.
 */
class SynchEleveRepository(
    private val autoecoleDao: AutoecoleDao,
    private val eleveDao: EleveDao,
    private val seanceDao: SeanceDao,
    private val synoptiqueObjectifSeanceDao: SynoptiqueObjectifSeanceDao,
    private val dessinDao: DessinDao,
    private val cepcDetailSeanceDao: CepcDetailSeanceDao,
    private val cepcDetailNoteDao: CepcDetailNoteDao,
    private val examHorsCircuDetailSeanceDao: ExamHorsCircuDetailSeanceDao,
    private val bilanDetailSeanceDao: BilanDetailSeanceDao
) {
    /**
     * Null when numAutoecole is unset or the DAO finds no match.
     */
    suspend fun getCurrentAutoecole(): Autoecole? = withContext(Dispatchers.IO) {
        ConfigSharePreference.numAutoecole?.let { autoecoleDao.getAutoecole(it) }
    }
    /**
     * The DAO takes the id first and the url second, the reverse of this signature.
     */
    suspend fun updateAvatarEleve(url: String, idEleve: Int) {
        withContext(Dispatchers.IO) {
            eleveDao.updateAvatar(idEleve, url)
        }
    }
    suspend fun getListSeanceToSync(): List<Seance>? = withContext(Dispatchers.IO) {
        val currentDate = getCurrentDay()
        // Runs before the query and on every call, even when numAutoecole is null, so the list
        // below reflects what this update changes for the current day.
        seanceDao.updateToFinalize(currentDate)
        // Returns null rather than an empty list when no numAutoecole is configured.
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

    // Verification entries whose notes are all missing are dropped from the final list
    suspend fun getFinalListVerifSeanceAndRemoveUnCompletedNotes(): List<VerifSeance> = withContext(Dispatchers.Default) {
        seanceDao.getListVerifSeance().filterNot { it.needToRemove() }
    }

    /**
     * True only when all three notes are null; a single non-null note keeps the entry.
     */
    private fun VerifSeance.needToRemove(): Boolean =
        noteVIVE == null && noteSR == null && notePS == null

    suspend fun insertFromNet(idEleve: Int, idSeance: Int, getSeance: GetSeance) {
        withContext(Dispatchers.Default) {
            seanceDao.insertFromNet(idEleve, idSeance, getSeance)
        }
    }

}
