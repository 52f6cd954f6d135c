/*
 * Loads the ExamHorsCircuDetailSeance row whose seanceId matches, either bare or as
 * ExamHorsCircuDetailSeanceEssai read within one transaction.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai

@Dao
abstract class ExamHorsCircuDetailSeanceDao: BaseDao<ExamHorsCircuDetailSeance>() {

    /**
     * There is no LIMIT, so Room keeps the first row if several share the seanceId.
     */
    @Query("SELECT * FROM ExamHorsCircuDetailSeance Where seanceId = :seanceId")
    abstract fun getExamHorsCircuDetailSeanceById(seanceId:Int): ExamHorsCircuDetailSeance

    @Transaction
    @Query("SELECT * FROM ExamHorsCircuDetailSeance Where seanceId = :seanceId")
    abstract fun getExamHorsCircuDetailSeanceEssaiById(seanceId:Int): ExamHorsCircuDetailSeanceEssai
}
