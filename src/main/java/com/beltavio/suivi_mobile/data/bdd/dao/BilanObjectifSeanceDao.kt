/*
 * Returns the BilanObjectifSeance rows linked to one séance as a plain list, which is empty when
 * the séance has none.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance

@Dao
abstract class BilanObjectifSeanceDao : BaseDao<BilanObjectifSeance>() {

    @Query("SELECT * FROM BilanObjectifSeance WHERE seanceId = :seanceId")
    abstract fun getListBilanObjectifSeance(seanceId:Int): List<BilanObjectifSeance>
}
