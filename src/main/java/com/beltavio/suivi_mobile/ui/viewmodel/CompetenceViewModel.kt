/*
 * Holds the UI state of a competence page: its title, a dark/light color pair, an icon and a map
 * of competence entries keyed by page index, all exposed as LiveData. The `init` block builds a
 * repository from three DAOs. `initCompetenceObjectif` is the entry point: it loads the map, posts
 * it, posts the title for the given page and then sets the color and icon. Later page changes call
 * `setCompetenceTitle` and `setColorIconCompetence`, which rely on that map already being posted.
 * `updateSynObjNiveauAndSeance` writes through the same repository in the background.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifNiveauDate
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate
import com.beltavio.suivi_mobile.data.repository.CompetenceRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompetenceViewModel(application: Application) : ViewModelForDialog(application) {

    // -------------------------------------------------------------------------------------------------------------------------
    //  VIEW MODEL VARIABLES
    // -------------------------------------------------------------------------------------------------------------------------
    companion object{
        val TAG: String = CompetenceViewModel::class.java.simpleName
    }

    /**
     * Assigned once in `init` and shared by the load in `initCompetenceObjectif` and the write in
     * `updateSynObjNiveauAndSeance`.
     */
    private val repository : CompetenceRepository

    private val _competenceTitle = MutableLiveData("")
    val competenceTitle get() = _competenceTitle

    // Color Competence
    private val _competenceCurrentColor = MutableLiveData(
        Pair(R.color.C1_dark, R.color.C1_light)
    )
    val competenceCurrentColor get() = _competenceCurrentColor

    // Icon Competence
    private val _competenceCurrentIcon = MutableLiveData(R.drawable.ic_comp_1)
    val competenceCurrentIcon get() = _competenceCurrentIcon

    /**
     * Starts empty. It is filled only by `initCompetenceObjectif` and is read by page index, the
     * same 0-based number the other methods receive.
     */
    private val _currentComptenceMap = MutableLiveData<Map<Int, SynoptiqueCompetenceObjectifNiveauDate>>(emptyMap())
    val currentComptenceMap get() = _currentComptenceMap

    init {
        // Each DAO comes from `RoomDatabaseManager.getDatabase`, which is called with the
        // application and this ViewModel's scope.
        val synoptiqueCompetenceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).synoptiqueCompetenceDao()
        val synoptiqueObjectifNiveauDao = RoomDatabaseManager.getDatabase(application, viewModelScope).synoptiqueObjectifNiveauDao()
        val synoptiqueObjectifSeanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).synoptiqueObjectifSeanceDao()
        repository =  CompetenceRepository(synoptiqueCompetenceDao, synoptiqueObjectifNiveauDao, synoptiqueObjectifSeanceDao)
    }// end init


    /**
     * Launched without waiting for the result, so the caller cannot tell when the write finishes
     * or whether it fails. The job is cancelled with `viewModelScope` when the ViewModel is
     * cleared.
     */
    fun updateSynObjNiveauAndSeance(objectifNiveauDate: ObjectifNiveauDate) {
        viewModelScope.launch(Dispatchers.Default) {
            repository.updateSynObjNiveauAndSeance(objectifNiveauDate)
        }
    }



    // -------------------------------------------------------------------------------------------------------------------------
    //  VIEW MODEL FUNCTION
    // -------------------------------------------------------------------------------------------------------------------------

    fun setCompetenceTitle(competenceNumPage: Int) {
        // This runs on `Dispatchers.Default`, off the main thread, so the LiveData is updated with
        // `postValue` rather than by assigning `.value`.
        viewModelScope.launch(Dispatchers.Default){

            // Until initCompetenceObjectif has posted its map, the title is left to it: posting
            // R.string.nr here could replace the title it has just posted.
            if (currentComptenceMap.value.isNullOrEmpty()) return@launch
            // A page index with no entry in the map, for example 7 when the keys are 0 to 3, shows
            // the `R.string.nr` text instead.
            val description = currentComptenceMap.value?.get(competenceNumPage)?.description ?: getApplication<Application>().resources.getString(R.string.nr)
            competenceTitle.postValue(description)
        }
    }

    // set Color
    fun setColorIconCompetence(competenceNumPage: Int) {
        // With no dispatcher given, `viewModelScope` runs on the main thread, which is why
        // `.value` can be set directly here. This also holds when the function is called from the
        // `Default` coroutine in `initCompetenceObjectif`.
        viewModelScope.launch {
            // The page index is 0-based, so page 1 gives case 2 and the C2 colors. Page 0,
            // negative indexes and indexes of 4 or more all fall through to the C1 defaults.
            when (competenceNumPage+1) {
                2 -> {
                    competenceCurrentColor.value = Pair(R.color.C2_dark, R.color.C2_light)
                    competenceCurrentIcon.value = R.drawable.ic_comp_2
                }
                3 -> {
                    competenceCurrentColor.value = Pair(R.color.C3_dark, R.color.C3_light)
                    competenceCurrentIcon.value = R.drawable.ic_comp_3
                }
                4 -> {
                    competenceCurrentColor.value = Pair(R.color.C4_dark, R.color.C4_light)
                    competenceCurrentIcon.value = R.drawable.ic_comp_4
                }
                else -> {
                    competenceCurrentColor.value = Pair(R.color.C1_dark, R.color.C1_light)
                    competenceCurrentIcon.value = R.drawable.ic_comp_1
                }
            }
        }
    } // end fun setColorIconCompetence

    fun initCompetenceObjectif(competenceNumPage: Int){
        viewModelScope.launch(Dispatchers.Default) {
            // Init Synoptique Competence/Objectif Object
            val synoptiqueCompetenceMapWithObject = withContext(Dispatchers.Default){
                repository.getMapSynoptiqueCompetenceWithObjectif()
            }
            currentComptenceMap.postValue(synoptiqueCompetenceMapWithObject)

            // Get first title
            val description = synoptiqueCompetenceMapWithObject[competenceNumPage]?.description ?: getApplication<Application>().resources.getString(R.string.nr)
            // The title is posted before the color and icon are set, so an observer can see the
            // new title while the previous page's color is still shown.
            competenceTitle.postValue(description)

            // set color icon
            setColorIconCompetence(competenceNumPage)

        }// end viewModelScope.launch
    }


}// end class CompetenceViewModel
