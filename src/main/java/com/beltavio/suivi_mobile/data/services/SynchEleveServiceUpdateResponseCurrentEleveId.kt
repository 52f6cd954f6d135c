/*
 * Publishes the sync state of one student as a Triple of id, state and optional response through
 * currentEleveSynchResponse. Observers of that field can then follow each student's progress, and
 * the response may be null when a state carries no request result.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import com.beltavio.suivi_mobile.data.services.SynchEleveService.STATE_ONE_ELEVE
import com.beltavio.suivi_mobile.data.services.SynchEleveService.currentEleveSynchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SynchEleveService.updateResponseCurrentEleveId(
    idEleve: Int,
    state: STATE_ONE_ELEVE,
    response: ResponseRequest<MyResponse>?)
{
    // setValue must run on the main thread
    withContext(Dispatchers.Main) {
        // Each call replaces the previous Triple, so an observer sees only the latest state of the
        // latest student.
        currentEleveSynchResponse.value = Triple(idEleve, state, response)
    }
}
