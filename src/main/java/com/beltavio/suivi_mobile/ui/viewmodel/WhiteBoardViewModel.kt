package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.repository.WhiteBoardRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gère les interactions avec la base de données à partir de l'interface utilisateur du tableau blanc.
 */
class WhiteBoardViewModel(application: Application) : ViewModelForDialog(application) {

    private val repository: WhiteBoardRepository

    // Booléen pour déterminer si le menu de navigation doit être caché ou affiché
    var isMenusHidden = MutableLiveData(false)

    init {
        val dessinDao = RoomDatabaseManager.getDatabase(application, viewModelScope).dessinDao()
        repository = WhiteBoardRepository(dessinDao)
    }

    /**
     *  Lance une coroutine sur le dispatcher IO dans laquelle le chemin d'accès d'un dessin
     *  enregistré est transmis à la base de données via le repository, pour la séance courante
     *  (sauf s'il n'y en a pas : identifiant -1).
     *
     *  @param path Le chemin d'accès de l'image du dessin.
     */
    fun saveDessin(path: String) {

        // Off the main thread for the database write; a save still pending is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {

            // Read when the coroutine runs, not when saveDessin is called.
            val idSeance = ConfigSharePreference.idCurrentSeance
            // Without a current session (id -1) the path is dropped.
            if (idSeance != -1) {
                repository.saveDessin(path, idSeance)
            }
        }
    }

    companion object {
        val TAG: String = WhiteBoardViewModel::class.java.simpleName
    }
}
