/*
 * Reads every CepcEliminatoire row, either once as a list or as LiveData that emits again each
 * time the table changes.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire

@Dao
abstract class CepcEliminatoireDao: BaseDao<CepcEliminatoire>() {

    @Query("SELECT * FROM CepcEliminatoire")
    abstract fun getListCepcEliminatoires(): List<CepcEliminatoire>

    @Query("SELECT * FROM CepcEliminatoire")
    abstract fun getAllCepcEliminatoires(): LiveData<List<CepcEliminatoire>>
}
