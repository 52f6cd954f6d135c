/*
 * Holds the state of the CEPC exam screen for the current session. On creation it builds an
 * ExamRepository from the Room database and re-exposes the repository's competence, eliminatory,
 * threshold and minimal-objective LiveData. initCepc loads the session detail, the per-competence
 * notes, the total note and the completion map. saveCepcDetailNote then writes one note and
 * recomputes the same totals, so initCepc must run first or the session detail is left unchanged
 * on save. Both paths feed cepcIndicatorMap, a step map shared under synchronized, and some
 * getters block the caller with runBlocking until an IO query returns.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumTypeArret
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.CepcCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcObjectifNoteMinimal
import com.beltavio.suivi_mobile.data.repository.ExamRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ExamViewModel(application: Application) : ViewModelForDialog(application) {

    private val repository: ExamRepository

    val listCepcCompetence: LiveData<List<CepcCompetence>>
    val listCepcEliminatoire: LiveData<List<CepcEliminatoire>>
    val cepcSeuil: LiveData<Float>
    val listCepcObjectifNoteMinimal: LiveData<List<CepcObjectifNoteMinimal>>


    val cepcTitle = MutableLiveData("")
    val cepcNote = MutableLiveData(0f)
    val cepcIsComplete = MutableLiveData(false)
    val cepcIsEliminate = MutableLiveData(false)
    /**
     * Keys are steps 1 to 5; each value pairs an is-current flag with an is-completed flag, so the
     * starting state marks step 1 as current and no step as completed.
     */
    val cepcIndicatorMap = MutableLiveData(mutableMapOf(1 to (true to false), 2 to (false to false), 3 to (false to false), 4 to (false to false), 5 to (false to false)))
    val cepcDetailSeance = MutableLiveData<CepcDetailSeance?>(null)
    val cepcListDetailNoteCompetence = MutableLiveData<List<CepcDetailNoteCompetence>?>(null)


    init {
        // viewModelScope is handed to the database manager, so any work it launches is tied to
        // this ViewModel's lifetime.
        val dbManager = RoomDatabaseManager.getDatabase(application, viewModelScope)
        repository = ExamRepository(dbManager.autoecoleDao(), dbManager.cepcCompetenceDao(),
            dbManager.cepcDetailSeanceDao(), dbManager.cepcDetailNoteDao(),
            dbManager.cepcEliminatoireDao(), dbManager.cepcObjectifNoteDao(), dbManager.verifSeanceDao(), dbManager.verifQRDao())
        this.listCepcCompetence = repository.listCepcCompetence
        this.listCepcEliminatoire = repository.listCepcEliminatoire
        this.cepcSeuil = repository.cepcSeuil
        this.listCepcObjectifNoteMinimal = repository.listCepcObjectifNoteMinimal
    }
    /**
     * Does nothing while idCurrentSeance is -1, which is the no-session value; the values are
     * posted from the IO thread, so observers receive them later on the main thread.
     */
    fun initCepc(){
        viewModelScope.launch(Dispatchers.IO) {
            if (ConfigSharePreference.idCurrentSeance != -1) {
                val idSeance = ConfigSharePreference.idCurrentSeance
                //récupére le détail de la séance
                cepcDetailSeance.postValue(repository.getDetailSeanceBySeanceId(idSeance))
                //récupére la liste de tout les detail des notes des competences du dernier detail séance
                cepcListDetailNoteCompetence.postValue(repository.getDetailNoteCompetenceBySeanceId(idSeance))
                //récupère la note total, si la note est eliminatoire et l'état de complétion de chaque étape du parcours
                val noteDetail = repository.getCepcNoteIsEliminateIsCompletedBySeanceId(idSeance)
                // noteDetail has the shape ((total note, is eliminated), step to is-completed
                // map).
                cepcNote.postValue(noteDetail.first.first)
                cepcIsEliminate.postValue(noteDetail.first.second)
                setCepcIndicator(noteDetail.second)
            }
        }
    }

    /**
     * Moves the current marker to key position+1 and clears it on both neighbours; e.g. position 2
     * makes step 3 current and steps 2 and 4 not current. Keys outside 1 to 5, such as 0 or 6, are
     * absent and skipped, and completion flags are kept.
     */
    fun setCepcIndicator(position: Int){
        viewModelScope.launch(Dispatchers.Default) {
            synchronized(cepcIndicatorMap) {
                // When the value is present this edits the posted map in place; the fallback
                // repeats the initial map from the field.
                val mapToModify = cepcIndicatorMap.value ?: mutableMapOf(1 to (true to false), 2 to (false to false), 3 to (false to false), 4 to (false to false), 5 to (false to false))
                val currentStep = mapToModify[position+1]
                val previousStep = mapToModify[position]
                val nextStep = mapToModify[position+2]

                currentStep?.let { mapToModify[position+1] = true to it.second }
                previousStep?.let{mapToModify[position] = false to it.second}
                nextStep?.let{mapToModify[position+2] = false to it.second}
                cepcIndicatorMap.postValue(mapToModify)
            }
        }
    }
    /**
     * Copies each completion flag into the map, keeping the current flag, and blocks the caller
     * until the result is known. It returns true only if every entry is true, so an empty map
     * gives true; keys not already in the map still count toward the result.
     */
    fun setCepcIndicator(mapIsCompleted:Map<Int,Boolean>):Boolean{
        return runBlocking {
            val defferedGetIsComplete = viewModelScope.async(Dispatchers.Default) {
                var isComplete = true
                synchronized(cepcIndicatorMap) {
                    val mapToModify = cepcIndicatorMap.value ?: mutableMapOf(1 to (true to false), 2 to (false to false), 3 to (false to false), 4 to (false to false), 5 to (false to false))
                    for (entry in mapIsCompleted.entries){
                        val keyValue = mapToModify[entry.key]
                        keyValue?.let {mapToModify[entry.key] = it.first to entry.value}
                        if (!entry.value) isComplete = false
                    }
                    cepcIsComplete.postValue(isComplete)
                    cepcIndicatorMap.postValue(mapToModify)
                }
                return@async isComplete
            }
            return@runBlocking defferedGetIsComplete.await()
        }
    }
    /**
     * Saves the note, then recomputes the total, the elimination flag and the completion state
     * from the repository, so the screen and the stored session detail follow each change.
     */
    fun saveCepcDetailNote(cepcDetailNote: CepcDetailNote){
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateCepcDetailNote(cepcDetailNote)
            // The school's threshold, loaded while the grid (ExamMainFragment) observes it; until
            // it has a value, this falls back to 20 for categoriePermis 1 and 21 otherwise.
            val currentSeuil:Float = when{
                cepcSeuil.value != null -> cepcSeuil.value!!
                ConfigSharePreference.categoriePermis == 1 -> 20f
                else -> 21f
            }
            if (ConfigSharePreference.idCurrentSeance != -1) {
                //on récupère la note total, si la note est elliminatoire et l'état de complétion du parcours
                val noteDetail = repository.getCepcNoteIsEliminateIsCompletedBySeanceId(ConfigSharePreference.idCurrentSeance)
                cepcNote.postValue(noteDetail.first.first)
                cepcIsEliminate.postValue(noteDetail.first.second)
                //on set l'indicateur et récupère si la séance est un parcours complet ou pas
                val isComplete = setCepcIndicator(noteDetail.second)
                // A chaque save on mets à jour le détail seance (bulletin)
                cepcDetailSeance.value?.let{
                    // Passing needs all three conditions; e.g. note 22 against threshold 21, not
                    // eliminated and complete gives true, while the same note on an incomplete run
                    // gives false.
                    it.isReussi = noteDetail.first.first >= currentSeuil && !noteDetail.first.second && isComplete
                    // An incomplete run is reported as an interruption even if it is also
                    // eliminated, since the completion check comes first.
                    it.typeArret = when{
                        !isComplete -> EnumTypeArret.INTERRUPTION.stringId
                        !noteDetail.first.second -> EnumTypeArret.NORMAL.stringId
                        else -> EnumTypeArret.ERREUR_ELIMINATOIRE.stringId
                    }
                    updateDetailSeance(it)
                }
            }
        }
    }

    /**
     * Runs the query on IO and blocks the calling thread until the list is ready.
     */
    fun getListNoteVerifQR():List<Pair<Int?,VerifQR>>{
        val def = viewModelScope.async(Dispatchers.IO) {
            repository.getListNoteVerifQR()
        }
        return runBlocking{
            return@runBlocking def.await()
        }
    }
    /**
     * Returns true when the current session has no verification session yet, so the add popup is
     * offered only once per session.
     */
    fun displayAddVerifPopup():Boolean{
        val def = viewModelScope.async(Dispatchers.IO) {
            repository.nbVerifSeanceInCurrentSeance() <= 0
        }
        return runBlocking{
            return@runBlocking def.await()
        }
    }

    /**
     * Saves without waiting; callers can't tell when the write has finished.
     */
    fun updateDetailSeance(cepcDetailSeance: CepcDetailSeance){
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateCepcDetailSeance(cepcDetailSeance)
        }
    }
    companion object{
        val TAG: String = ExamViewModel::class.java.simpleName
    }
}
