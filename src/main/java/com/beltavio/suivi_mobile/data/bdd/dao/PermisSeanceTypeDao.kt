/*
 * Stores PermisSeanceType link rows in bulk by passing the list to upsert.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType

@Dao
abstract class PermisSeanceTypeDao: BaseDao<PermisSeanceType>() {

    suspend fun insertAll(list: List<PermisSeanceType>) = upsert(list)
}
