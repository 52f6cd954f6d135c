/*
 * Gives coroutine callers the review data for sessions: competences, sub-competences with their
 * objectives, and the current session's detail. It also saves objective notes and the session
 * duration. Each method runs its DAO call on the IO dispatcher, so callers on the main thread are
 * not blocked by database work. The session-specific reads and writes use
 * ConfigSharePreference.idCurrentSeance, so that value must be set before getBilanDetailSeance,
 * saveNote or saveDuration is called.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.BilanCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanSousCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.entity.BilanCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanSousCompetenceObjectifs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BilanRepository (
    private val bilanObjectifSeanceDao: BilanObjectifSeanceDao,
    private val bilanCompetenceDao: BilanCompetenceDao,
    private val bilanSousCompetenceDao: BilanSousCompetenceDao,
    private val bilanDetailSeanceDao: BilanDetailSeanceDao
){

    suspend fun getListBilanCompetences(): List<BilanCompetence>{
        return withContext(Dispatchers.IO) {
            bilanCompetenceDao.getListBilanCompetences()
        }
    }

    /**
     * Takes the competence id and returns the sub-competences with their objectives that the DAO
     * finds for it.
     */
    suspend fun getListBilanSousCompeteneceObjectifs(competenceId: Int): List<BilanSousCompetenceObjectifs>{
        return withContext(Dispatchers.IO) {
            bilanSousCompetenceDao.getListBilanSousCompeteneceObjectifs(competenceId)
        }
    }

    /**
     * Reads the session id at call time, so changing idCurrentSeance between calls returns a
     * different session's detail.
     */
    suspend fun getBilanDetailSeance(): BilanDetailSeanceObjectif {
        return withContext(Dispatchers.IO) {
            bilanDetailSeanceDao.getBilanDetailSeanceObjectif(ConfigSharePreference.idCurrentSeance)
        }
    }

    /**
     * The pair is (objective id, note). For example, Pair(7, 3) upserts note 3 for objective 7 of
     * the current session.
     */
    suspend fun saveNote(idObjectifNote: Pair<Int, Int>) {
        return withContext(Dispatchers.IO) {
            bilanObjectifSeanceDao.upsert(
                BilanObjectifSeance(
                    seanceId = ConfigSharePreference.idCurrentSeance,
                    objectifId = idObjectifNote.first,
                    note = idObjectifNote.second,
                )
            )
        }
    }

    /**
     * The duration string is stored in nbHeure exactly as given, without parsing or validation.
     */
    suspend fun saveDuration(duration: String) {
        return withContext(Dispatchers.IO) {
            bilanDetailSeanceDao.upsert(
                BilanDetailSeance(
                    seanceId = ConfigSharePreference.idCurrentSeance,
                    nbHeure = duration
                )
            )
        }
    }
}
