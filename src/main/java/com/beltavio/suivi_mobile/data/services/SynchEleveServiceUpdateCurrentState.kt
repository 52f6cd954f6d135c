package com.beltavio.suivi_mobile.data.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Update current state
 *
 * @param state nouvel état de la synchro
 */
suspend fun SynchEleveService.updateCurrentState(state: SynchEleveService.STATE) = withContext(Dispatchers.Main) {
    // Assigned directly rather than posted, so it must run on the main thread.
    SynchEleveService.currentState.value = state
}
