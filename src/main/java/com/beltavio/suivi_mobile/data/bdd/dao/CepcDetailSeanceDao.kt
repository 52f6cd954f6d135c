/*
 * Looks up the CepcDetailSeance row stored for a séance id, keeping only the first match through
 * LIMIT 1.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance

@Dao
abstract class CepcDetailSeanceDao: BaseDao<CepcDetailSeance>() {

    @Query("SELECT * FROM CepcDetailSeance WHERE seanceId = :seanceId LIMIT 1")
    abstract fun getDetailSeanceBySeanceId(seanceId:Int): CepcDetailSeance

}
