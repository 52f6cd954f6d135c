/*
 * Loads a short list of students from the local Room database, exposes the driving school and
 * enabled licence categories from a repository, and drives a sync dialog from progress events.
 * initListEleve runs two SynchEleveService initialisations and then publishes the list from a
 * background coroutine. setEleveHasNotFinaliseSeance works on whatever list is held at that
 * moment, changing its elements in place. When one student's sync reaches STOP, its id is saved to
 * preferences before the caller's block runs.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import com.beltavio.suivi_mobile.data.repository.ListeEleveRepository
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.data.services.initDateDerniereSynch
import com.beltavio.suivi_mobile.data.services.initHasSeanceToSaveDist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListeEleveViewModel(application: Application) : ViewModelForDialog(application) {
    /**
     * Starts as an empty list, not null, so code that loops over it before the first load simply
     * does nothing.
     */
    val listeEleveMinimal: MutableLiveData<List<EleveMinimal>> = MutableLiveData(emptyList())

    val queryFilter : MutableLiveData<String> = MutableLiveData("")

    // filtre expert, valeur initiale lue dans les préférences
    val isFilterExpert : MutableLiveData<Boolean> = MutableLiveData(
        ConfigSharePreference.isFilterExpert)

    private  val repository: ListeEleveRepository
    val autoecole : LiveData<Autoecole>
    val listCategoriePermisEnable: LiveData<List<CategoriePermisEleve>>

    init{
        val autoecoleDao = RoomDatabaseManager.getDatabase(application, viewModelScope).autoecoleDao()
        val eleveDao = RoomDatabaseManager.getDatabase(application, viewModelScope).eleveDao()
        val seanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).seanceDao()
        val categoriePermisDao = RoomDatabaseManager.getDatabase(application, viewModelScope).categoriePermisDao()
        repository = ListeEleveRepository(autoecoleDao, eleveDao, seanceDao, categoriePermisDao)
        // These are the repository's own LiveData objects, so observers of the view model follow
        // the repository's updates.
        autoecole = repository.autoecole
        listCategoriePermisEnable = repository.listCategoriePermisEnable
    }

    fun initListEleve() {
        viewModelScope.launch(Dispatchers.Default) {
            // Both initialisations finish, in this order, before the list is read, because they
            // run one after the other inside the same coroutine.
            SynchEleveService.initDateDerniereSynch()
            SynchEleveService.initHasSeanceToSaveDist()
            val list = repository.getListEleveMin()
            // A null result leaves the current list unchanged. postValue sets the new list later
            // on the main thread, so reading value straight after this may still return the old
            // list.
            list?.let {
                listeEleveMinimal.postValue(it)
            }
        }
    }

    /**
     * Met à jour le dialogue suivant l'étape de synchronisation en cours.
     * A l'étape STOP, le block est exécuté avec l'id de l'élève synchronisé.
     */
    fun setDialogToEleveStat(currentEleveSynchResponse: Triple<Int, SynchEleveService.STATE_ONE_ELEVE, ResponseRequest<MyResponse>?>, block: (idEleve: Int) -> Unit) {
        // mise à jour de la progress bar , ou du message à afficher
        when(currentEleveSynchResponse.second) {
            SynchEleveService.STATE_ONE_ELEVE.START -> {
                updateDialogToEleveStat()
            }
            SynchEleveService.STATE_ONE_ELEVE.RUNNED_PARAMETRAGE -> updateDialogToEleveStatParam()
            SynchEleveService.STATE_ONE_ELEVE.RUNNED_SESSIONS -> updateDialogToEleveStatSessions()
            SynchEleveService.STATE_ONE_ELEVE.RUNNED_SKILLS -> updateDialogToEleveStatSkills()
            SynchEleveService.STATE_ONE_ELEVE.RUNNED_SMARTMOOV -> updateDialogToEleveSmartmoov()
            SynchEleveService.STATE_ONE_ELEVE.ERROR -> {
                updateDialogToEleveStatError(currentEleveSynchResponse.third)
            }
            // The id is written to preferences before the dialog closes and before block runs, so
            // block can already read it there. States with no branch fall into the empty else and
            // change nothing.
            SynchEleveService.STATE_ONE_ELEVE.STOP -> {
                ConfigSharePreference.idEleve = currentEleveSynchResponse.first
                updateDialogToClose()
                // block exécuté à la fin de la synchronisation
                block(currentEleveSynchResponse.first)
            }
            else -> {

            }
        }
    }


    fun updateToFinalize() {
        // Runs without waiting for a result and does not reload listeEleveMinimal.
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateToFinalize()
        }
    }

    fun setEleveHasNotFinaliseSeance(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            // Only students whose map has true for the category stored in preferences get their
            // flag set again; all the others keep their previous value.
            listeEleveMinimal.value?.forEach { eleve ->
                if (eleve.mapCategorieIsExpert[ConfigSharePreference.categoriePermis] == true)
                    // Each check switches to IO for one student at a time, so the checks run one
                    // after another, not in parallel.
                    eleve.hasSeanceNotFinalise = withContext(Dispatchers.IO) { repository.hasSeanceNotFinalise(eleve.id) }
            }

            // block runs on the main thread only after every student has been checked.
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    companion object{
        val TAG : String = ListeEleveViewModel::class.java.simpleName
    }

}
