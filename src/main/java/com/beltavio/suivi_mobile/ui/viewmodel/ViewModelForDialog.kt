/*
 * Keeps one piece of dialog state for network and loading screens and rewrites it for each step of
 * the app's work: connecting, fetching or processing data, maintenance, no network, and errors.
 * Each update takes the current DataDialogNetwork instance, changes its fields in place and
 * assigns it back to the LiveData, so observers are told about the change. These writes use the
 * LiveData value setter, so they must run on the main thread. setDialogErrorState turns a
 * ResponseRequest into pass or fail and can also fill the error dialog. refreshToken builds on it,
 * alternating IO work with main-thread checks to log in again when the stored token has expired.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.durationTwoDate
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.DataDialogNetwork
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.GetConnexionRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can share the same dialog state and helpers.
 */
open class ViewModelForDialog(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG: String = ViewModelForDialog::class.java.simpleName
    }

    /**
     * Starts with a default DataDialogNetwork, so every `value?.apply` below finds an instance to
     * change. Observers receive the same object reference each time, with only its fields changed.
     */
    private val _dialogNetworkData= MutableLiveData<DataDialogNetwork>(DataDialogNetwork())
    /**
     * Read-only view for the UI; only this class writes the dialog state.
     */
    val dialogNetworkData: LiveData<DataDialogNetwork>
        get() = _dialogNetworkData

    // Returns true when the request passed; otherwise optionally fills the dialog with the error and returns false.
    fun <T> setDialogErrorState(responseRequest: ResponseRequest<T>, modifiDialogNetworkData: Boolean = true) : Boolean {
        // Only SUCCESS_PASS and MAINTENANCE_ERROR_PASS count as a pass. Every other type is a
        // failure.
        when(responseRequest.type){
            EnumNetworkRequestDialog.SUCCESS_PASS,
            EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS -> return true
            else-> {
                // With false, as refreshToken passes, the dialog is left untouched and only the
                // boolean result matters.
                if(modifiDialogNetworkData) {
                    _dialogNetworkData.value = _dialogNetworkData.value?.apply {
                        show = true
                        // Uses the type's title string resource, or an empty title when the type
                        // has none.
                        title =
                            if(responseRequest.type.title != null) getApplication<Application>().resources.getString(responseRequest.type.title ?: R.string.dialog_error_generic_title)
                            else ""
                        // With both a message resource and a description, the text is the resource
                        // string, then "\n\nDétails :\n", then the description. If the type has no
                        // message, the description is dropped and the message is empty.
                        message = if (responseRequest.description != null && responseRequest.type.message != null) getApplication<Application>().resources.getString(
                            responseRequest.type.message ?: R.string.dialog_error_generic_message
                        ) + "\n\nDétails :\n" + responseRequest.description
                        else if (responseRequest.type.message != null) getApplication<Application>().resources.getString(
                            responseRequest.type.message ?: R.string.dialog_error_generic_message
                        )
                        else ""
                        // Whether the quit button and progress bar show is decided by the request
                        // type, not by this method.
                        isButtonQuitVisible = responseRequest.type.isButtonQuitVisible
                        isProgressBarVisible = responseRequest.type.isProgressBarVisible
                    }
                }
                // Returned even when the dialog was not changed, so callers can stop on any
                // failure.
                return false
            }
        }
    }

    /**
     * Returns true at once if a stored token exists and is not expired. Otherwise it logs in again
     * with the stored trainer credentials and returns whether both the request and its processing
     * passed.
     */
    suspend fun refreshToken(): Boolean {
        ConfigSharePreference.token?.let {
            if (!it.isExpire()) return true
        }

        // Missing stored login or password values are passed as empty strings. A null pair from
        // this call also becomes two empty strings below.
        val login = ConfigSharePreference.getLoginPasswordEncrypted(
            ConfigSharePreference.loginFormateur ?: "",
            ConfigSharePreference.passwordFormateur ?: ""
        )

        // The connection request runs on the IO dispatcher so the caller's thread is not blocked.
        val requestConnection = withContext(Dispatchers.IO) {
            GetConnexionRequest.getRequest(
                login?.first ?: "",
                login?.second ?: ""
            )
        }
        // Checked on Main, like the other calls that touch dialog state. Because false is passed,
        // a failure here does not show a dialog.
        val setDialogErrorState = withContext(Dispatchers.Main) {
            setDialogErrorState(requestConnection, false)
        }

        // Stops after a failed request, returning false, so response processing never runs on a
        // failed result.
        if (!setDialogErrorState) return setDialogErrorState

        // The same credentials and the request result go to response processing. The
        // three-argument callback does nothing here.
        val responseRequest = withContext(Dispatchers.IO) {
            GetConnexionRequest.doResponseProcessing(
                login?.first ?: "",
                login?.second ?: "",
                requestConnection,
                { _, _, _ -> }
            )
        }

        // The final result is the pass or fail of the processed response.
        return withContext(Dispatchers.Main) {
            setDialogErrorState(responseRequest, false)
        }

    }

    /**
     * Like the loading dialogs below, maintenance shows a progress bar and hides the quit button,
     * so the user cannot dismiss it.
     */
    fun updateDialogToMaintenance(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_maintenance_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_maintenance_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * Connection-in-progress dialog, with the same flags as maintenance.
     */
    fun updateDialogToConnection(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_connection_titre)
            message = getApplication<Application>().resources.getString(R.string.dialog_connection_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * Shown while the student list is being fetched.
     */
    fun updateDialogToListeEleveDataRecovery(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_data_recovery_titre)
            message = getApplication<Application>().resources.getString(R.string.dialog_data_recovery_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * Shown while the fetched student list is being processed.
     */
    fun updateDialogToListeEleveDataProcessing(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_data_prossing_titre)
            message = getApplication<Application>().resources.getString(R.string.dialog_data_prossing_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * Hides the dialog and clears its text. The flags go back to quit visible and progress hidden,
     * so the next update must set them again.
     */
    fun updateDialogToClose(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = false
            title = ""
            message = ""
            isButtonQuitVisible = true
            isProgressBarVisible = false
        }
    }

    /**
     * No-network dialog. It still shows a progress bar and no quit button.
     */
    fun updateDialogToNoConnection(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_no_connection_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_no_connection_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * timeSinceLastConnexion must use the "yyyy-MM-dd kk:mm:ss" pattern, where kk is the hour from
     * 1 to 24. It is compared with the current local time in that same pattern, and the duration
     * is added after the base message. An empty argument shows only the base message.
     */
    fun updateDialogToLastConnection(timeSinceLastConnexion: String = ""){
        val messageConcate =  if(timeSinceLastConnexion != ""){
            getApplication<Application>().resources.getString(R.string.dialog_data_exist_from_bdd_message)+
                    "\n" +
                    "\n" +
                    "Dernière synchro il y a: \n"+
                    durationTwoDate(timeSinceLastConnexion, getCurrentDateLocale("yyyy-MM-dd kk:mm:ss"), "yyyy-MM-dd kk:mm:ss","yyyy-MM-dd kk:mm:ss")
        } else getApplication<Application>().resources.getString(R.string.dialog_data_exist_from_bdd_message)
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_data_exist_from_bdd_title)
            message = messageConcate
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }


    /**
     * Dialog shown while data is loaded from the local database instead of the network.
     */
    fun updateDialogToConnectionFromBdd(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_data_recovery_from_bdd_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_data_recovery_from_bdd_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * Error dialog for failed trainer data from the database. Unlike the loading dialogs, it shows
     * the quit button and hides the progress bar.
     */
    fun updateDialogToErrorConnectionFromBdd(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_error_formateur_bdd_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_error_formateur_bdd_message)
            isButtonQuitVisible = true
            isProgressBarVisible = false
        }
    }


    /**
     * Loading dialog for student statistics. The next three methods cover its parameter, session
     * and skill steps.
     */
    fun updateDialogToEleveStat(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    fun updateDialogToEleveStatParam(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_data_prossing_param_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_data_prossing_param_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    fun updateDialogToEleveStatSessions(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_data_prossing_sessions_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_data_prossing_sessions_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    fun updateDialogToEleveStatSkills(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_data_prossing_skills_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_data_prossing_skills_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * Another student statistics loading dialog, with the same flags as the others.
     */
    fun updateDialogToEleveSmartmoov(){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_smartmoov_title)
            message = getApplication<Application>().resources.getString(R.string.dialog_eleve_stat_smartmoov_message)
            isButtonQuitVisible = false
            isProgressBarVisible = true
        }
    }

    /**
     * Builds title and message the same way as setDialogErrorState, but always shows the dialog
     * and accepts a null request. A null request gives an empty title and message, with both the
     * quit button and the progress bar visible.
     */
    fun updateDialogToEleveStatError(responseRequest: ResponseRequest<MyResponse>?){
        _dialogNetworkData.value = _dialogNetworkData.value?.apply {
            show = true
            title = if(responseRequest?.type?.title != null) getApplication<Application>().resources.getString(responseRequest?.type?.title ?: R.string.dialog_error_generic_title)
            else ""
            message = if (responseRequest?.description != null && responseRequest?.type?.message != null) getApplication<Application>().resources.getString(responseRequest?.type?.message ?: R.string.dialog_error_generic_message) + "\n\nDétails :\n" + responseRequest.description
            else if (responseRequest?.type?.message != null) getApplication<Application>().resources.getString(responseRequest?.type?.message ?: R.string.dialog_error_generic_message)
            else ""
            // If the type is missing, both flags default to true, unlike setDialogErrorState,
            // which always reads them from the type.
            isButtonQuitVisible = responseRequest?.type?.isButtonQuitVisible ?: true
            isProgressBarVisible = responseRequest?.type?.isProgressBarVisible ?: true
        }
    }


}
