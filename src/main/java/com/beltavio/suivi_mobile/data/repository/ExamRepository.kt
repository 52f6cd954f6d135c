/*
 * Exposes exam scoring data as LiveData lists of CEPC competences, eliminatory items and objective
 * notes, plus the driving school's threshold, alongside queries and summaries for one session. The
 * LiveData properties are built once in the constructor from ConfigSharePreference values, while
 * the suspend methods read those settings each time they run.
 * getCepcNoteIsEliminateIsCompletedBySeanceId and getListNoteVerifQR fold raw DAO rows into totals
 * and per-question scores; the other methods pass DAO results straight through.
 */
package com.beltavio.suivi_mobile.data.repository

import androidx.lifecycle.LiveData

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcEliminatoireDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifQRDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.CepcCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcObjectifNoteMinimal

/**
 * ConfigSharePreference.numAutoecole must be set before construction, because cepcSeuil
 * dereferences it with !! and would throw otherwise.
 */
class ExamRepository(
    private val autoecoleDao: AutoecoleDao,
    private val cepcCompetenceDao: CepcCompetenceDao,
    private val cepcDetailSeanceDao: CepcDetailSeanceDao,
    private val cepcDetailNoteDao: CepcDetailNoteDao,
    private val cepcEliminatoireDao: CepcEliminatoireDao,
    private val cepcObjectifNoteDao: CepcObjectifNoteDao,
    private val verifSeanceDao: VerifSeanceDao,
    private val verifQRDao: VerifQRDao,
) {
    //region LiveData
    /**
     * LiveData value = all cepcCompetence
     */
    val listCepcCompetence: LiveData<List<CepcCompetence>> =
        cepcCompetenceDao.getAllCepcCompetence()

    /**
     * LiveData value = all cepcEliminatoire
     */
    val listCepcEliminatoire: LiveData<List<CepcEliminatoire>> =
        cepcEliminatoireDao.getAllCepcEliminatoires()

    /**
     * LiveData value = cepcSeuil from eleve categorie
     */
    val cepcSeuil: LiveData<Float> =
        autoecoleDao.getSeuilAutoecole(
            ConfigSharePreference.numAutoecole!!,
            ConfigSharePreference.categoriePermis
        )

    /**
     * LiveData value = all cepcObjectifNoteMinimal
     */
    val listCepcObjectifNoteMinimal : LiveData<List<CepcObjectifNoteMinimal>> =
        cepcObjectifNoteDao.getAllCepcObjectifNoteMinimal()
    //endregion

    //region Insert/Update methods


    /**
     * Insert or update a cepcDetailSeance in the database.
     */
    suspend fun updateCepcDetailSeance(cepcDetailSeance: CepcDetailSeance) {
        cepcDetailSeanceDao.upsert(cepcDetailSeance)
    }

    /**
     * Insert or update a cepcDetailNote in the database.
     */
    suspend fun updateCepcDetailNote(cepcDetailNote: CepcDetailNote) {
        cepcDetailNoteDao.upsert(cepcDetailNote)
    }

    //endregion

    //region getFromDatabase

    fun getDetailNoteCompetenceBySeanceId(id: Int): List<CepcDetailNoteCompetence>{
        return cepcDetailNoteDao.getDetailNoteCompetenceBySeanceId(id)
    }

    /**
     * Returns ((sum of points, eliminated), competence id → completed); a competence counts as
     * completed only if every one of its rows has a cepcNoteId, and an empty session gives ((0F,
     * false), empty map).
     */
    fun getCepcNoteIsEliminateIsCompletedBySeanceId(id: Int) : Pair<Pair<Float,Boolean>,Map<Int,Boolean>>{
        val note = mutableMapOf<Int,Boolean>()
        var noteTotale = 0F
        var isEliminate = false

        cepcDetailNoteDao.getDetailNoteCompetenceBySeanceId(id).forEach {
            // Once false, the flag stays false for that competence: rows with note ids 3 then null
            // give true, then true && false = false.
            note[it.cepcCompetenceId] = (note[it.cepcCompetenceId]?: true) && (it.cepcNoteId != null)

            it.point?.let { point ->
                noteTotale+=point
            }

            // A single row with any eliminatory id marks the whole session as eliminated.
            it.cepcEliminatoireId?.let { _ ->
                isEliminate=true
            }
        }

        return Pair(Pair(noteTotale,isEliminate),note)
    }

    fun getDetailSeanceBySeanceId(id: Int) : CepcDetailSeance {
        return cepcDetailSeanceDao.getDetailSeanceBySeanceId(id)
    }

    /**
     * Reads idCurrentSeance at call time, so it follows the current session rather than the one at
     * construction.
     */
    suspend fun nbVerifSeanceInCurrentSeance(): Int{
        return verifSeanceDao.nbOfVerifSeanceSe(ConfigSharePreference.idCurrentSeance)
    }

    /**
     * Builds one entry per question, holding its score from this pupil's checks (null when
     * unscored), sorted by the question's id.
     */
    suspend fun getListNoteVerifQR(): List<Pair<Int?, VerifQR>> {
        val map = mutableMapOf<Int,Pair<Int?,VerifQR>>()
            // The score counts the true flags among VIVE, SR and PS, so true/false/null gives 1;
            // it is null only when all three flags are null.
            verifSeanceDao.getListVerifQRSeanceByEleveId(ConfigSharePreference.idEleve)
                .forEach {  verifQRSeance ->
                    val note = if(verifQRSeance.noteVIVE != null || verifQRSeance.noteSR != null || verifQRSeance.notePS != null)
                        (if(verifQRSeance.noteVIVE == true) 1 else 0) +
                                (if(verifQRSeance.noteSR == true) 1 else 0) +
                                (if(verifQRSeance.notePS == true) 1 else 0)
                    else
                        null
                    // Only the first row returned for each qrId is kept, and later rows for the
                    // same question are ignored.
                    if(map[verifQRSeance.qrId] == null)
                        map[verifQRSeance.qrId] = Pair(note,verifQRSeance.verifQR)
                }
        // Questions with no check row are still listed, with a null score.
        verifQRDao.getAllVerif().forEach {verifQR ->
            if(map[verifQR.id] == null)
                map[verifQR.id] = Pair(null,verifQR)
        }
        val list = mutableListOf<Pair<Int?, VerifQR>>()
        map.forEach {(_,value)->
            list.add(value)
        }
        // Sorting by VerifQR id replaces the map's insertion order with id order.
        return list.sortedBy {
            it.second.id
        }
    }

    //endregion




}
