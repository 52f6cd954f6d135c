/*
 * Room DAO for synoptique objectives: inherits BaseDao's operations and adds one query returning
 * every row, unfiltered.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif

@Dao
abstract class SynoptiqueObjectifDao: BaseDao<SynoptiqueObjectif>() {

    @Query("SELECT * FROM AE_synoptiqueObjectif")
    abstract fun getAllSynoptiqueObjectif(): List<SynoptiqueObjectif>

}
