/*
 * Observes all CepcObjectifNote rows in their minimal form, and deletes a link identified by its
 * objectif id and note id.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectifNote
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcObjectifNoteMinimal

@Dao
abstract class CepcObjectifNoteDao: BaseDao<CepcObjectifNote>() {

    @Query("SELECT * FROM CepcObjectifNote")
    abstract fun getAllCepcObjectifNoteMinimal(): LiveData<List<CepcObjectifNoteMinimal>>

    /**
     * Deletes every row that matches both ids. When no row matches, nothing changes.
     */
    @Query("DELETE FROM CepcObjectifNote WHERE cepcObjectifId = :cepcObjectifId AND cepcNoteId = :cepcNoteId")
    abstract suspend fun deleteCepcObjectifNote(cepcObjectifId: Int, cepcNoteId: Int)
}
