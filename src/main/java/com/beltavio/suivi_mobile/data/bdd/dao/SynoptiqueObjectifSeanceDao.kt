/*
 * Room DAO for the objective levels recorded during a session, listed by pupil, by session or by
 * both. upsertOrDelete keeps a row only while its level differs from the temporary level:
 * otherwise it deletes the row by its pupil, session and objective ids.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance

@Dao
abstract class SynoptiqueObjectifSeanceDao: BaseDao<SynoptiqueObjectifSeance>() {

    /**
     * Both filters apply, so only the given pupil's rows for that session are returned.
     */
    @Query("SELECT * FROM AE_synoptiqueObjectifSeance WHERE seanceId = :seanceId and eleveId = :eleveId ORDER BY objectifId ASC")
    abstract suspend fun getListSynoptiqueObjectifSeance(eleveId: Int, seanceId: Int): List<SynoptiqueObjectifSeance>

    @Query("SELECT * FROM AE_synoptiqueObjectifSeance WHERE eleveId = :eleveId ORDER BY objectifId ASC")
    abstract fun getListSynoptiqueObjectifSeanceByEleveId(eleveId: Int): List<SynoptiqueObjectifSeance>

    @Query("SELECT * FROM AE_synoptiqueObjectifSeance WHERE seanceId = :seanceId ORDER BY objectifId ASC")
    abstract suspend fun getListSynoptiqueObjectifSeanceBySeanceId(seanceId: Int): List<SynoptiqueObjectifSeance>

    // Saves the level when it changed, otherwise removes the entry
    open suspend fun upsertOrDelete(synoptiqueObjectifSeance: SynoptiqueObjectifSeance) {
        // With niveauTemp null, or niveauTemp 2 and niveau 3, the row is upserted. With both at 2
        // the row is deleted, since it records no change.
        if (synoptiqueObjectifSeance.niveauTemp == null || synoptiqueObjectifSeance.niveauTemp != synoptiqueObjectifSeance.niveau) upsert(synoptiqueObjectifSeance)
        else {
            deleteSynoptiqueObjectifSeance(synoptiqueObjectifSeance.eleveId, synoptiqueObjectifSeance.seanceId, synoptiqueObjectifSeance.objectifId)
        }
    }

    /**
     * The row is identified by the three ids together, so only that pupil's entry for that
     * objective in that session is removed.
     */
    @Query("DELETE FROM AE_synoptiqueObjectifSeance WHERE eleveId = :eleveId and seanceId = :seanceId and objectifId = :objectifId")
    abstract suspend fun deleteSynoptiqueObjectifSeance(eleveId: Int, seanceId: Int, objectifId: Int)

}
