/*
 * Reads or deletes the PermisEleve row identified by a pair of permis id and élève id.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve

@Dao
abstract class PermisEleveDao: BaseDao<PermisEleve>() {

    @Query("SELECT * FROM PermisEleve WHERE permisId = :permisId AND eleveId = :eleveId")
    abstract fun getPermisEleve(permisId:Int, eleveId:Int): PermisEleve

    /**
     * Deletes every row with this pair. A pair that is not present deletes nothing.
     */
    @Query("DELETE FROM PermisEleve WHERE permisId = :permisId AND eleveId = :eleveId")
    abstract suspend fun deletePermisEleve(permisId:Int, eleveId:Int)
}
