/*
 * Loads every Permis and indexes it by id.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.Permis

@Dao
abstract class PermisDao: BaseDao<Permis>() {

    /**
     * If two Permis share an id, associateBy keeps the last one read.
     */
    suspend fun getMapPermisIdPermis(): Map<Int, Permis> {
        return getAllPermis().associateBy { it.id }
    }

    @Query("SELECT * FROM Permis")
    abstract fun getAllPermis(): List<Permis>
}
