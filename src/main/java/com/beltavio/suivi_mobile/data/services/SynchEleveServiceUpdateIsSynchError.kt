package com.beltavio.suivi_mobile.data.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passe isSynchError à true s'il ne l'est pas déjà
 *
 */
suspend fun SynchEleveService.updateIsSynchError() = withContext(Dispatchers.Main) {
    // The guard stops observers from being notified again on each later error.
    if(SynchEleveService.isSynchError.value != true) {
        SynchEleveService.isSynchError.value = true
    }
}
