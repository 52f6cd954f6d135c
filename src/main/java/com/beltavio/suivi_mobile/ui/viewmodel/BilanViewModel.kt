/*
 * A view model for a review screen that reads session detail and competences from Room through
 * BilanRepository, exposes them as LiveData, and writes notes and duration back. Writes change the
 * in-memory LiveData value first, then persist through the repository on a background coroutine.
 * The page index and the completion flags live in the companion and on the enum constants, so
 * every instance shares them until reset() is called.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.BilanCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanSousCompetenceObjectifs
import com.beltavio.suivi_mobile.data.repository.BilanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BilanViewModel(application: Application) : ViewModelForDialog(application) {

    companion object {
        val TAG = BilanViewModel::class.java.simpleName
        var numPage = COMP.C1.position

        /**
         * Any numPage other than the C2 or C3_4 position falls back to C1; for example, numPage 5
         * yields C1.
         */
        val currentComp: COMP
            get() {
                return when (numPage) {
                    COMP.C2.position -> {
                        COMP.C2
                    }
                    COMP.C3_4.position -> {
                        COMP.C3_4
                    }
                    else -> {
                        COMP.C1
                    }
                }
            }

        fun reset() {
            numPage = COMP.C1.position
            COMP.C1.isComplete = false
            COMP.C2.isComplete = false
            COMP.C3_4.isComplete = false
        }
    }

        /**
         * isComplete is a var on the constants themselves, so its value is process-wide rather
         * than per view model.
         */
        enum class COMP(val position: Int, val id: Int, val titre: String, var isComplete: Boolean) {

            C1(0, 1, "Compétence 1", false),
            C2(1, 2, "Compétence 2", false),
            C3_4(2, 3, "Compétences 3 et 4", false),

        }

    private val repository: BilanRepository

    val detailSeance = MutableLiveData<BilanDetailSeanceObjectif?>(null)
    /**
     * Observers react to the flip itself; the Boolean carries no other meaning.
     */
    val onChangeUpateIndicators = MutableLiveData(true)
    private val listCompetences = MutableLiveData<List<BilanCompetence>?>(null)
    val title = MutableLiveData<String>()

    init {
        val bilanCompetenceDao =
            RoomDatabaseManager.getDatabase(application, viewModelScope).bilanCompetenceDao()
        val bilanObjectifSeanceDao =
            RoomDatabaseManager.getDatabase(application, viewModelScope).bilanObjectifSeanceDao()
        val bilanSousCompetenceDao =
            RoomDatabaseManager.getDatabase(application, viewModelScope).bilanSousCompetenceDao()
        val bilanDetailSeanceDao =
            RoomDatabaseManager.getDatabase(application, viewModelScope).bilanDetailSeanceDao()

        repository = BilanRepository(
            bilanObjectifSeanceDao,
            bilanCompetenceDao,
            bilanSousCompetenceDao,
            bilanDetailSeanceDao
        )
    }

    /**
     * competenceId is matched against id (1, 2 or 3), not position. The pair holds the objective
     * id first and the note second.
     */
    fun saveNote(idObjectifNote: Pair<Int, Int>, competenceId: Int, isCompComplete: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
        if (competenceId == COMP.C1.id) {
            COMP.C1.isComplete = isCompComplete
        } else if (competenceId == COMP.C2.id) {
            COMP.C2.isComplete = isCompComplete
        } else if (competenceId == COMP.C3_4.id) {
            COMP.C3_4.isComplete = isCompComplete
        }
        // first with a predicate throws NoSuchElementException if no objective in the loaded
        // detail has that id; only the null-safe calls absorb a missing detail or list.
        detailSeance.value?.listBilanObjectifSeance?.first { e ->
            e.objectifId == idObjectifNote.first
        }?.note = idObjectifNote.second
        // A null value is read as false, so the first call from the initial true posts false.
        onChangeUpateIndicators.postValue(!(onChangeUpateIndicators.value ?: false))
        repository.saveNote(idObjectifNote)
        }
    }

    fun saveDuration(duration: String) {
        viewModelScope.launch(Dispatchers.Default) {
            detailSeance.value?.nbHeure = duration
            // The same object is posted again after nbHeure is mutated in place, so observers are
            // notified of the change.
            detailSeance.postValue(detailSeance.value)
            repository.saveDuration(duration)
        }
    }

    fun initBilan() {
        viewModelScope.launch(Dispatchers.Default) {
            detailSeance.postValue(repository.getBilanDetailSeance())
            // updateTitle reads this list to find competence titles.
            listCompetences.postValue(repository.getListBilanCompetences())
        }
    }

    fun getListBilanSousCompeteneceObjectifs(competenceId: Int): List<BilanSousCompetenceObjectifs> {
        val response = viewModelScope.async(Dispatchers.IO) {
            repository.getListBilanSousCompeteneceObjectifs(competenceId)
        }
        // Blocks the calling thread until the IO query completes.
        return runBlocking {
            response.await()
        }
    }

    fun updateTitle(competenceId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the title of currentComp when the list is not loaded yet or has no entry for
            // the id.
            val char = listCompetences.value?.firstOrNull { it.id == competenceId }?.titre
                ?: currentComp.titre
            title.postValue(char)
        }

    }

}
