/*
 * Lists the active séance types an auto-école offers for a permis, through the PermisSeanceType
 * link table, and bulk-writes types through upsert.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType

@Dao
abstract class SeanceTypeDao: BaseDao<SeanceType>() {

    /**
     * Returned as LiveData, so the list refreshes when either joined table changes.
     */
    @Query("SELECT * FROM SeanceType INNER JOIN PermisSeanceType ON SeanceType.id = PermisSeanceType.seanceTypeId WHERE PermisSeanceType.permisId = :permisId AND SeanceType.actif = 1 AND SeanceType.numAutoecole = :numAutoecole order by id")
    abstract fun getSeanceTypeFromAutoecole(numAutoecole:String, permisId:Int): LiveData<List<SeanceType>>

    suspend fun insertAll(list: List<SeanceType>) = upsert(list)
}
