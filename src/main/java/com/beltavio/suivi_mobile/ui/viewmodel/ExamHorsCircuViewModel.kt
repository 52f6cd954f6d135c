/*
 * Gives a screen access to exam sessions, their trials and their notes through an
 * ExamHorsCircuRepository built from three Room DAOs. Reads and writes run on Dispatchers.IO, and
 * results come back to observers through LiveData. initExamHorsCircu must fill
 * examHorsCircuDetailSeanceEssai first, because createExamEssai merges each new trial into that
 * cached detail.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote
import com.beltavio.suivi_mobile.data.repository.ExamHorsCircuRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExamHorsCircuViewModel(application: Application) : ViewModelForDialog(application) {

    private val repository: ExamHorsCircuRepository
    val examHorsCircuDetailSeanceEssai = MutableLiveData<ExamHorsCircuDetailSeanceEssai>()
    /**
     * Holds an empty string and R.color.cepc_elimine_dark until updateNote posts a pair.
     */
    val noteFinaleColor = MutableLiveData<Pair<String,Int>>(Pair("", R.color.cepc_elimine_dark))
    val listExamNote: LiveData<List<ExamHorsCircuNote>>

    init {
        val dExam = RoomDatabaseManager.getDatabase(application, viewModelScope)
            .examHorsCircuDetailSeanceDao()
        val dEssai = RoomDatabaseManager.getDatabase(application, viewModelScope)
            .examHorsCircuEssaiDao()
        val dNote = RoomDatabaseManager.getDatabase(application, viewModelScope)
            .examHorsCircuNoteDao()
        repository = ExamHorsCircuRepository(dExam, dEssai, dNote)
        // listExamNote comes from the repository, so the repository must be assigned first.
        listExamNote=repository.listExamHorsCircuNote
    }


    fun initExamHorsCircu() {
        viewModelScope.launch {
            val essais = withContext(Dispatchers.IO) {
                repository.getExamHorsCircuDetailSeanceEssai()
            }

            // postValue hands the loaded detail to observers on the main thread.
            examHorsCircuDetailSeanceEssai.postValue(essais)
        }
    }

    fun saveExamDetailNote(examHorsCircuEssaiNote: ExamHorsCircuEssaiNote) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveExamDetailNote(examHorsCircuEssaiNote)
        }
    }

    fun updateNote(noteFinaleColorId: Pair<String,Int>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Only the string half of the pair goes to the repository.
                repository.updateNote(noteFinaleColorId.first)
            }
            // The pair is posted only after the repository update has returned.
            noteFinaleColor.postValue(noteFinaleColorId)
        }
    }

    fun createExamEssai(num: Int, seanceId: Int) {
        viewModelScope.launch {
            val note =  withContext(Dispatchers.IO) {
                repository.createExamEssai(num, seanceId)
            }
            // If no detail has loaded yet, this is null, so the trial is created but never added
            // to the LiveData.
            val detailSeanceEssai = examHorsCircuDetailSeanceEssai.value
            val listEssai = detailSeanceEssai?.listEssaiNote?.toMutableList()
            // éviter de dupliquer si ça existe déjà
            val findId = listEssai?.lastOrNull { it.id == note.id }
            // The id check keeps a trial from appearing twice. With nums 1 and 3 already listed, a
            // new num 2 is added and sorted to give 1, 2, 3.
            if (findId == null) {
                listEssai?.add(note)
                detailSeanceEssai?.listEssaiNote = listEssai?.sortedBy { it.num }
                // Observers are notified with the same modified detail object.
                examHorsCircuDetailSeanceEssai.value = detailSeanceEssai
            }

        }
    }
}
