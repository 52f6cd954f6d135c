/*
 * Reads the essais of an ExamHorsCircuDetailSeance in numero order, or a single essai with its
 * notes. The single essai is found either by its own id or by its numero within a detail séance.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote

@Dao
abstract class ExamHorsCircuEssaiDao: BaseDao<ExamHorsCircuEssai>() {

    /**
     * Here seanceId is compared with examHorsCircuDetailSeanceId.
     */
    @Query("SELECT * FROM ExamHorsCircuEssai Where examHorsCircuDetailSeanceId = :seanceId ORDER BY numero")
    abstract fun getExamHorsCircuEssai(seanceId:Int): List<ExamHorsCircuEssai>

    @Transaction
    @Query("SELECT * FROM ExamHorsCircuEssai Where id = :id ORDER BY numero")
    abstract fun getExamHorsCircuEssaiNote(id:Int): ExamHorsCircuEssaiNote

    /**
     * Kotlin overload of the method above. The pair of numero and detail séance id is expected to
     * pick one essai, and ORDER BY only matters if several rows match.
     */
    @Transaction
    @Query("SELECT * FROM ExamHorsCircuEssai Where numero = :num AND examHorsCircuDetailSeanceId = :seanceId ORDER BY numero")
    abstract fun getExamHorsCircuEssaiNote(num:Int, seanceId:Int): ExamHorsCircuEssaiNote
}
