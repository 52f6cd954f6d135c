/*
 * Loads the BilanDetailSeance row of a séance, either bare or as a BilanDetailSeanceObjectif read
 * inside one transaction.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif

@Dao
abstract class BilanDetailSeanceDao: BaseDao<BilanDetailSeance>() {

    /**
     * There is no LIMIT, so if several rows share the seanceId, only the first one is returned.
     */
    @Query("SELECT * FROM BilanDetailSeance WHERE seanceId = :seanceId")
    abstract fun getBilanDetailSeance(seanceId:Int): BilanDetailSeance

    @Transaction
    @Query("SELECT * FROM BilanDetailSeance WHERE seanceId = :seanceId")
    abstract fun getBilanDetailSeanceObjectif(seanceId:Int): BilanDetailSeanceObjectif
}
