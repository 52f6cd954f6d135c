/*
 * Reads and writes off-circuit exam data: the session detail with its attempts, each attempt's
 * notes, and the session's final grade. Calls scoped to the current session take its id from
 * ConfigSharePreference, while createExamEssai takes it as an argument. Notes are also exposed as
 * LiveData, obtained once when the repository is built.
 */
package com.beltavio.suivi_mobile.data.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuEssaiDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuNoteDao
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote

class ExamHorsCircuRepository(
    private val examHorsCircuDetailSeanceDao: ExamHorsCircuDetailSeanceDao,
    private val examHorsCircuEssaiDao: ExamHorsCircuEssaiDao,
    private val examHorsCircuNoteDao: ExamHorsCircuNoteDao
) {

    val listExamHorsCircuNote: LiveData<List<ExamHorsCircuNote>> = examHorsCircuNoteDao.getListExamHorsCircuNote()

    suspend fun getExamHorsCircuDetailSeanceEssai() : ExamHorsCircuDetailSeanceEssai{
        return examHorsCircuDetailSeanceDao.getExamHorsCircuDetailSeanceEssaiById(ConfigSharePreference.idCurrentSeance)
    }

    suspend fun saveExamDetailNote(examHorsCircuEssaiNote: ExamHorsCircuEssaiNote){
        val examHors = examHorsCircuEssaiNote.transformToExamHorsCircuEssaiWithId()
        Log.e("test","test : ${examHorsCircuEssaiNote.toString()}")
        examHorsCircuEssaiDao.upsert(examHors)
    }

    /**
     * Works as get-or-create. An attempt that already exists for the same num and seanceId is
     * returned as it is, so calling twice with (2, 10) inserts only one row.
     */
    suspend fun createExamEssai(num: Int, seanceId : Int) : ExamHorsCircuEssaiNote {
        val exam = examHorsCircuEssaiDao.getExamHorsCircuEssaiNote(num = num,seanceId = seanceId)

        exam?.let {
            return  exam
        }

        val essai = ExamHorsCircuEssai(
            seanceId = seanceId,
            num = num
        )

        // insert returns the new row id as a Long. It is narrowed to Int and used to read the
        // stored attempt back.
        val pk  = examHorsCircuEssaiDao.insert(essai).toInt()

        return examHorsCircuEssaiDao.getExamHorsCircuEssaiNote(pk)
    }

    suspend fun updateNote(note: String){
        val detailSeance = examHorsCircuDetailSeanceDao.getExamHorsCircuDetailSeanceById(ConfigSharePreference.idCurrentSeance)
        detailSeance.apply {
            noteFinale = note
            // Only the exact string "C" marks the session as not passed. For example, "C" sets
            // isReussi to false and "B" sets it to true.
            isReussi = when(note == "C"){
                true -> false
                else -> true
            }
        }
        // The loaded detail row is changed in place and then written back with upsert.
        examHorsCircuDetailSeanceDao.upsert(detailSeance)
    }
}
