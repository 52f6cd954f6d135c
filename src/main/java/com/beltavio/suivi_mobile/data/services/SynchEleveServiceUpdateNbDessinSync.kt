package com.beltavio.suivi_mobile.data.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * update nb dessin synch: increments the drawing counter and posts it to textSync
 *
 */
suspend fun SynchEleveService.updateNbDessinSync() = withContext(Dispatchers.IO) {
    // incrementAndGet gives each concurrent call its own count; postValue permits this IO thread.
    SynchEleveService.textSync.postValue((SynchEleveService._countNbDessin.incrementAndGet()).toString() + " dessins")
}
