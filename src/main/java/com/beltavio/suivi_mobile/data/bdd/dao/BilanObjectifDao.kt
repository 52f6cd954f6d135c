/*
 * Lists every BilanObjectif sorted by numero, read once rather than observed.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif

@Dao
abstract class BilanObjectifDao: BaseDao<BilanObjectif>() {

    @Query("SELECT * FROM BilanObjectif ORDER BY numero")
    abstract fun getAllObjectifs(): List<BilanObjectif>
}
