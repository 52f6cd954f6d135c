/*
 * Keeps the state of a verification screen: it loads a map from verification number to joined
 * session record, picks or creates the current verification, and works out a note level from three
 * scores. All repository work runs on the IO dispatcher, and results are published through
 * LiveData with postValue. The current number and title live in the companion object, so every
 * instance shares them. removeVerif and saveNote start from a copy of the map's current value, or
 * an empty map, so that map is expected to have been filled by initMapVerifQRSeance first.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance
import com.beltavio.suivi_mobile.data.repository.VerifRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class VerifViewModel(application: Application) : ViewModelForDialog(application) {
    companion object {
        val TAG = BilanViewModel::class.java.simpleName

        // Met à jour le titre à chaque changement de numéro de vérification
        var numVerif : Int? = null
            set(value) {
                title = "Vérification N° : $value"
                field = value
            }

        /**
         * This is the title before any number has been set.
         */
        var title = "Vérification N° : "

        var typeSeanceParent : Int? = null
    }

    // Pour connaitre le statut actuel de la note
    enum class NOTES (val value : Short, val colorId: Int) {
        UNNOTED(0, R.color.black),
        NOTE_0(0, R.color.cepc_0_dark),
        NOTE_1(1, R.color.cepc_1_dark),
        NOTE_2(2, R.color.cepc_2_dark),
        NOTE_3(3, R.color.cepc_3_dark)
    }

    // Map - Int : numéro de la vérification, VerifQRSeance : classe servant à faire une jointure entre table
    val mapVerifQRSeance = MutableLiveData<Map<Int, VerifQRSeance>>(mapOf())
    val currentNote = MutableLiveData<NOTES>(NOTES.UNNOTED)
    private val repository: VerifRepository

    init {

        // The same database is requested once for each DAO.
        val verifSeanceDao   = RoomDatabaseManager.getDatabase(application, viewModelScope).verifSeanceDao()
        val verifQRDao       = RoomDatabaseManager.getDatabase(application, viewModelScope).verifQRDao()
        val cepcDetailNoteDao   = RoomDatabaseManager.getDatabase(application, viewModelScope).cepcDetailNoteDao()

        repository = VerifRepository(verifSeanceDao, verifQRDao, cepcDetailNoteDao)
    }

    fun initMapVerifQRSeance() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentMap = repository.getMapVerifQRSeance().toMutableMap()

            if (numVerif == null) {
                // With no number chosen yet, the first key in the map's iteration order is used,
                // or 1 if the map is empty.
                numVerif = if (currentMap.isNotEmpty()) currentMap.toList().first().first else 1
            }

            val idVerif = numVerif ?: return@launch

            if (currentMap.containsKey(idVerif)) {
                val currentVerif = currentMap[idVerif]

                // The note is UNNOTED only when all three scores are null. Otherwise each true
                // score counts one point, so true, false, null gives 1, which is NOTE_1.
                if (currentVerif?.noteVIVE == null && currentVerif?.noteSR == null && currentVerif?.notePS == null)
                    currentNote.postValue(NOTES.UNNOTED)
                else {
                    var noteInt = 0

                    if (currentVerif?.noteVIVE == true)
                        noteInt += 1

                    if (currentVerif?.noteSR == true)
                        noteInt += 1

                    if (currentVerif?.notePS == true)
                        noteInt += 1

                    currentNote.postValue(when (noteInt) {
                        1 -> NOTES.NOTE_1
                        2 -> NOTES.NOTE_2
                        3 -> NOTES.NOTE_3
                        else -> NOTES.NOTE_0
                    })
                }

                mapVerifQRSeance.postValue(currentMap)
            } else {

                // For an unknown number, the verification is first created in the repository, and
                // the local entry is then built with the current session id and the freshly read
                // VerifQR.
                repository.addVerif(idVerif)

                currentMap[idVerif] = VerifQRSeance(
                    ConfigSharePreference.idCurrentSeance,
                    idVerif,
                    verifQR = repository.geVerifQR(idVerif)
                )

                currentNote.postValue(NOTES.UNNOTED)

                mapVerifQRSeance.postValue(currentMap)
            }
        }
    }

    fun removeVerif(id : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeVerif(id)
            // The map is copied instead of mutated, so posting it gives observers a new map.
            val currentMap = (mapVerifQRSeance.value ?: mutableMapOf()).toMutableMap()
            currentMap.remove(id)
            mapVerifQRSeance.postValue(currentMap)
        }
    }

    // Renvoi une List de VerifQR
    fun getListNoteVerifQR(): List<Pair<Int?, VerifQR>> {
        val resultDeferred = viewModelScope.async(Dispatchers.IO) {
            repository.getListNoteVerifQR()
        }

        // This blocks the calling thread until the IO query returns.
        return runBlocking{resultDeferred.await()}
    }

    // Fonction pour enregistrer les notes
    fun saveNote(id: Int, notes: Triple<Int?, Int?, Int?>, isToCepc: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {

            repository.addVerif(id, notes, isToCepc)

            // Only a score equal to 1 counts. For example, (1, 0, null) gives 1, which is NOTE_1,
            // while (0, 2, null) gives 0, which is NOTE_0.
            if (notes.first == null && notes.second == null && notes.third == null)
                currentNote.postValue(NOTES.UNNOTED)
            else {
                var noteInt = 0

                if (notes.first == 1)
                    noteInt += 1

                if (notes.second == 1)
                    noteInt += 1

                if (notes.third == 1)
                    noteInt += 1

                currentNote.postValue(when (noteInt) {
                    1 -> NOTES.NOTE_1
                    2 -> NOTES.NOTE_2
                    3 -> NOTES.NOTE_3
                    else -> NOTES.NOTE_0
                })
            }

            val currentMap = (mapVerifQRSeance.value ?: mutableMapOf()).toMutableMap()
            // After saving, the entry is removed from the cached map that is posted.
            currentMap.remove(id)
            mapVerifQRSeance.postValue(currentMap)
        }
    }
}
