/*
 * Saves a newly taken student avatar on the device, stores its path in the local database, then
 * uploads the JPEG bytes and applies the server response, driving the screen through two LiveData
 * flags. requestPostPhoto is the entry point: it runs on viewModelScope, moves disk, database and
 * network work onto Dispatchers.IO, and sets the flags on the main thread. createImageFileName
 * builds the upload file name from the student id held in ConfigSharePreference. The repository
 * built in init gives access to the local school and student tables.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.network.request.PostPhotoRequest
import com.beltavio.suivi_mobile.data.repository.AvatarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarViewModel(application: Application) : ViewModelForDialog(application) {

    companion object {
        val TAG: String = AvatarViewModel::class.java.simpleName
    }

    /**
     * Every path out of requestPostPhoto sets this back to false and sets closeActivity to true,
     * both on a successful upload and on an early stop.
     */
    val takePictureButtonClicked = MutableLiveData(false)
    val closeActivity = MutableLiveData(false)

    private val repository: AvatarRepository

    // Initialize the repository instance
    init {
        val autoecoleDao = RoomDatabaseManager.getDatabase(application, viewModelScope).autoecoleDao()
        val eleveDao = RoomDatabaseManager.getDatabase(application, viewModelScope).eleveDao()
        repository = AvatarRepository(autoecoleDao, eleveDao)
    }

    // Fonction qui enregistre l'avatar sur le mobile puis l'envoie au WebService

    fun requestPostPhoto(bytesArray: ByteArray, bitmap: Bitmap) {
        viewModelScope.launch {

            // This is a child coroutine that runs alongside the steps below. The network check
            // does not wait for the local save, but the outer coroutine only completes once the
            // save has finished.
            launch(Dispatchers.IO)
            {
                // Sauvegarde l'image sur le mobile
                val avatarAbsolutePath = ConfigImage.saveImage(
                    bitmap,
                    ConfigSharePreference.idEleve,
                    "Avatar" + getCurrentDateLocale("yyyy-MM-dd-kk-mm-ss") + ".jpg",
                    true
                )
                // saveImage may return null, and then no path is written to the database.
                avatarAbsolutePath?.let {
                    repository.updateAvatarEleve(
                        it,
                        ConfigSharePreference.idEleve
                    )
                }
            }
            // When offline, the avatar is kept only on the device and the upload is skipped.
            if (!ConfigApp.isNetworkAvailable())
            {
                // Pas de connexion
                closeActivity.value = true
                takePictureButtonClicked.value = false
                return@launch
            }

            // Essaie de rafraichir le Token
            val hasRefreshedToken = refreshToken()

            // Without a refreshed token, the upload is abandoned and the screen is asked to close.
            if (!hasRefreshedToken)
            {
                closeActivity.value = true
                takePictureButtonClicked.value = false
                return@launch
            }
            // ICI ON N'EST PAS DANS UN NETWORK THREAD

            // Recupere l'autoecole courante en local
            val localAutoecole = withContext(Dispatchers.IO) {
                repository.getCurrentAutoecole()
            }

            // A missing local school record ends the flow, because the upload request needs it.
            if (localAutoecole == null)
            {
                // TODO afficher dialog que la bdd est a null
                closeActivity.value = true
                takePictureButtonClicked.value = false

                return@launch
            }

            // S'occupe des requettes reseau -> IO
            val response = withContext(Dispatchers.IO) {
                // The upload name is fixed per student, so id 42 gives 42-Avatar.jpg. The local
                // copy above uses a timestamped name instead.
                PostPhotoRequest.postPhotoRequest(
                    bytesArray,
                    true,
                    localAutoecole,
                    ConfigSharePreference.idEleve,
                    "",
                    createImageFileName(true)
                )
            }

            val setErrorStatus = withContext(Dispatchers.Main) {
                setDialogErrorState(
                    responseRequest = response
                )
            }

            // The response is processed only when setDialogErrorState returns true.
            // updateAvatarEleve is then passed as the callback that stores the result.
            if (setErrorStatus) {
                withContext(Dispatchers.IO)
                {
                    PostPhotoRequest.doResponseProcessing(
                        isAvatar = true,
                        idEleve = ConfigSharePreference.idEleve,
                        responseRequest = response,
                        insertInBdd = repository::updateAvatarEleve,
                    )
                }
            }

            closeActivity.value = true
            takePictureButtonClicked.value = false

        } // Fin du viewModelScope.launch
    }

    // Fonction qui retourne le nom de fichier d'une image selon son type
    fun createImageFileName(
        isAvatar: Boolean = false,
        pageName: String = "",
    ) = when (isAvatar) {
        true -> "${ConfigSharePreference.idEleve}-Avatar.jpg"
        // For example, idEleve 42, numAutoecole 7 and pageName "Page1" give 42-7-Page1.jpg. With
        // the default empty pageName the result is 42-7-.jpg.
        false -> "${ConfigSharePreference.idEleve}-${ConfigSharePreference.numAutoecole}-${pageName}.jpg"
    }

}
