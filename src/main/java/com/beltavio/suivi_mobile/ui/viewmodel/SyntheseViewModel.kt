/*
 * Exposes an Int-keyed synthesis map to the UI, built by SyntheseRepository from the synoptique
 * competence DAO taken from the Room database at construction. The map stays empty until
 * initSynthese is called, so observers first see an empty map and then the loaded one.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate
import com.beltavio.suivi_mobile.data.repository.SyntheseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyntheseViewModel(appli: Application) : ViewModelForDialog(appli) {
    companion object {
        val TAG = SyntheseViewModel::class.java.simpleName
    }
    val mapSynoptiqueCompetenceWithObjectif = MutableLiveData<Map<Int, SynoptiqueCompetenceObjectifNiveauDate>>(mapOf())


    private val repository: SyntheseRepository
    init {
        val synoptiqueCompetenceDao =
            RoomDatabaseManager.getDatabase(appli, viewModelScope).synoptiqueCompetenceDao()
        repository = SyntheseRepository(synoptiqueCompetenceDao)

    }

     fun initSynthese(){
            viewModelScope.launch {
                // Each call launches a new query on the IO dispatcher, so repeated calls reload
                // the data and the last value posted replaces the earlier ones.
                val mapSynCompObj=withContext(Dispatchers.IO) { repository.getMapSynoptiqueCompetenceWithObjectif() }
                mapSynoptiqueCompetenceWithObjectif.postValue(mapSynCompObj)
            }

     }




}
