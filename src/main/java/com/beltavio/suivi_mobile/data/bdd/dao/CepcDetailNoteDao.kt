/*
 * Fetches the CepcDetailNote rows attached to a CepcDetailSeance, either bare or as
 * CepcDetailNoteCompetence read in one transaction.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence

@Dao
abstract class CepcDetailNoteDao: BaseDao<CepcDetailNote>() {

    /**
     * The parameter named seanceId is matched against cepcDetailSeanceId.
     */
    @Query("SELECT * FROM CepcDetailNote WHERE cepcDetailSeanceId = :seanceId")
    abstract fun getDetailNoteBySeanceId(seanceId:Int): List<CepcDetailNote>

    @Transaction
    @Query("SELECT * FROM CepcDetailNote WHERE cepcDetailSeanceId = :seanceId")
    abstract fun getDetailNoteCompetenceBySeanceId(seanceId:Int): List<CepcDetailNoteCompetence>

}
