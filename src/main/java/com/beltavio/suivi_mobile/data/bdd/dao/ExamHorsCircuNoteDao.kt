/*
 * Exposes the whole ExamHorsCircuNote table as LiveData, which emits again whenever Room sees the
 * table change.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote

@Dao
abstract class ExamHorsCircuNoteDao: BaseDao<ExamHorsCircuNote>() {

    @Query("SELECT * FROM ExamHorsCircuNote")
    abstract fun getListExamHorsCircuNote(): LiveData<List<ExamHorsCircuNote>>
}
