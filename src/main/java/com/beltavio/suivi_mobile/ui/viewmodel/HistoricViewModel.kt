/*
 * Holds the historic screen's data: three lists passed straight through from a repository built
 * over four Room DAOs, and two maps loaded on demand. The lists are available once the view model
 * is constructed. The maps stay empty until initHistoric is called, which reads both on the IO
 * dispatcher and then publishes them together.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanCompetenceSousCompetences
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcCompetenceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectif
import com.beltavio.suivi_mobile.data.repository.HistoricRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoricViewModel(application: Application) : ViewModelForDialog(application) {
    private val repository: HistoricRepository

    val listSeanceObjectifCepc: LiveData<List<SeanceObjectifCepc>>
    val listSynoptiqueCompetence: LiveData<List<SynoptiqueCompetence>>
    val listBilanCompetenceSousCompetences: LiveData<List<BilanCompetenceSousCompetences>>

    /**
     * Starts as an empty map rather than null, so observers get something iterable before
     * initHistoric completes.
     */
    val mapObjectifCompetence = MutableLiveData<Map<Int, SynoptiqueCompetenceObjectif>>(emptyMap())
    val mapCepcCompetenceObjectif = MutableLiveData<Map<Int, CepcCompetenceObjectif>>(emptyMap())

    init {
        // Each DAO comes from its own getDatabase call with the same application and
        // viewModelScope.
        val seanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).seanceDao()
        val synoptiqueCompetenceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).synoptiqueCompetenceDao()
        val cepcCompetenceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).cepcCompetenceDao()
        val bilanCompetenceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).bilanCompetenceDao()

        repository = HistoricRepository(seanceDao, synoptiqueCompetenceDao, cepcCompetenceDao, bilanCompetenceDao)

        // These are the repository's own LiveData objects, assigned once here, so observers follow
        // whatever the repository emits.
        listSeanceObjectifCepc = repository.listSeanceObjectifCepc
        listSynoptiqueCompetence = repository.listSynoptiqueCompetence
        listBilanCompetenceSousCompetences = repository.listBilanCompetenceSousCompetences
    }

    fun initHistoric() {
        viewModelScope.launch {
            // The two reads run one after the other, not in parallel; the second starts only when
            // the first returns.
            val mapObjectif = withContext(Dispatchers.IO) {
                repository.getMapSynoptiqueCompetenceWithObjectif()
            }

            val mapCompetence = withContext(Dispatchers.IO) {
                repository.getMapCepcCompetenceObjectifByPermisId()
            }

            // Both maps are posted only after both reads succeed, so if either read throws,
            // neither map is updated.
            mapObjectifCompetence.postValue(mapObjectif)
            mapCepcCompetenceObjectif.postValue(mapCompetence)
        }
    }

    companion object {
        val TAG: String = HistoricViewModel::class.java.simpleName
    }
}
