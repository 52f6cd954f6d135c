package com.beltavio.suivi_mobile.data.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Permet modifier la valeur de la liveData hasSeanceToSaveDist
 *
 * @param hasSeanceToSave nouvelle valeur
 */
suspend fun SynchEleveService.updateHasSeanceToSaveDist(hasSeanceToSave: Boolean) = withContext(Dispatchers.Main) {
    // The value is set directly, so LiveData requires the main thread here.
    SynchEleveService.hasSeanceToSaveDist.value = hasSeanceToSave
}
