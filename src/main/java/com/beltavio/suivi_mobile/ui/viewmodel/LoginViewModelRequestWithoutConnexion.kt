/*
 * Runs an offline login for LoginViewModel: it reads the local database on the IO dispatcher, then
 * steps the dialog through its states with 3-second pauses, and invokes block only after the
 * stored credentials match the entered ones.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LoginViewModel.requestWithoutConnexion(block: suspend () -> Unit) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) { requestWithoutConnexionUpdateToFinalize(this@requestWithoutConnexion) }
        updateDialogToNoConnection()
        delay(3000)
        updateDialogToConnectionFromBdd()
        val formateurAutoecole = withContext(Dispatchers.IO) { requestWithoutConnexionFormateurAutoecole(this@requestWithoutConnexion) }
        // A null result or any mismatch ends the coroutine here, which leaves the error dialog
        // open and block uncalled.
        if (formateurAutoecole == null || (formateurAutoecole.first.login != login.value) || (formateurAutoecole.first.password != password.value)) {
            updateDialogToErrorConnectionFromBdd()
            return@launch
        }
        delay(3000)
        // A missing sync date is shown as an empty string.
        updateDialogToLastConnection(formateurAutoecole.second.dateDerniereSynchro?:"")
        delay(3000)
        updateDialogToConnectionFromBdd()
        block.invoke()
        updateDialogToClose()
    }
}
