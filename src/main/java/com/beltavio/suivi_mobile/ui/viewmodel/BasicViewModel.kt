/*
 * Backs a screen that uploads a photo of a page for the current driving school and student, and
 * loads the page-name lists used per company. requestPostPhoto refreshes the token, reads the
 * current school on the IO dispatcher, posts the photo, and only after the dialog error check
 * accepts the result does it process the response and raise closeFragment. Each normal exit of
 * requestPostPhoto resets takePictureButtonClicked to false so the capture button can be used
 * again. initData fills mapListPage and sets socity, which is a key into that map.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumBasicFragmentType
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.network.request.PostPhotoRequest
import com.beltavio.suivi_mobile.data.repository.BasicRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BasicViewModel(application: Application) : ViewModelForDialog(application) {

    companion object {
        val TAG: String = BasicViewModel::class.java.simpleName
    }

    /**
     * Holds "beltavio" until initData posts the key worked out from the current school.
     */
    val socity = MutableLiveData("beltavio")
    val mapListPage = MutableLiveData<Map<String, List<String>>>(emptyMap())
    val takePictureButtonClicked = MutableLiveData(false)
    val closeFragment = MutableLiveData(false)
    val isNotQRCodeDetect = MutableLiveData(false)
    val pageName = MutableLiveData("")
    val fragmentType = MutableLiveData(EnumBasicFragmentType.DIDACTITIEL)
    private val repository: BasicRepository

    init {
        val database = RoomDatabaseManager.getDatabase(application, viewModelScope)
        val autoecoleDao = database.autoecoleDao()
        repository = BasicRepository(autoecoleDao)
    }

    /**
     * Does nothing beyond resetting takePictureButtonClicked when the token refresh fails or no
     * current school is stored.
     */
    fun requestPostPhoto(bytesArray: ByteArray) {
        viewModelScope.launch {
            val result = refreshToken()
            if (!result) {
                takePictureButtonClicked.value = false
                return@launch
            }
            val currentAutoEcole = withContext(Dispatchers.IO) {
                repository.getCurrentAutoecole()
            }
            currentAutoEcole?.let {
                val resultPostPhoto = withContext(Dispatchers.IO) {
                    PostPhotoRequest.postPhotoRequest(
                        bytesArray,
                        false,
                        it,
                        ConfigSharePreference.idEleve,
                        pageName.value.orEmpty(),
                        createImageFileName(false, pageName.value.orEmpty())
                    )
                }
                // setDialogErrorState is called on the main thread, and its Boolean result decides
                // whether the response is processed and the fragment closed.
                if (withContext(Dispatchers.Main) { setDialogErrorState(resultPostPhoto) }) {
                    withContext(Dispatchers.IO) {
                        PostPhotoRequest.doResponseProcessing(false, ConfigSharePreference.idEleve, resultPostPhoto, repository::updatePage)
                    }
                    closeFragment.value = true
                }
                takePictureButtonClicked.value = false
            } ?: run {
                takePictureButtonClicked.value = false
                return@launch
            }
        }
    }


    /**
     * With idEleve 12 and numAutoecole 3, page "p1" gives "12-3-p1.jpg" and an avatar gives
     * "12-Avatar.jpg". An empty page name gives "12-3-.jpg".
     */
    fun createImageFileName(isAvatar: Boolean = false, pageName: String = ""): String {
        with(ConfigSharePreference) {
            return when (isAvatar) {
                true -> "$idEleve-Avatar.jpg"
                false -> "$idEleve-$numAutoecole-$pageName.jpg"
            }
        }
    }

    fun initData() {
        // Runs on Default, so results are published with postValue rather than by setting value
        // directly.
        viewModelScope.launch(Dispatchers.Default) {
            val beltavioPageList = getApplication<Application>().resources.getStringArray(R.array.string_array_qrcode_pages_beltavio).toMutableList()
            val enpcPageList = getApplication<Application>().resources.getStringArray(R.array.string_array_qrcode_pages_enpc).toMutableList()

            val map = mapOf(
                "beltavio" to beltavioPageList,
                "enpc" to enpcPageList
            )

            val currentAutoecole = withContext(Dispatchers.IO) { repository.getCurrentAutoecole() }
            // Only entiteId 1 selects "beltavio".
            val currentSocity = when (currentAutoecole?.entiteId) {
                1 -> "beltavio"
                else -> "enpc" // Toute autre entité, ou aucune auto-école, utilise la seconde liste.
            }
            mapListPage.postValue(map)
            socity.postValue(currentSocity)
        }
    }
}
