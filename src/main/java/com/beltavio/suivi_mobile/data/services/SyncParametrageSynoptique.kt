/*
 * Runs the same fetch, process and store sequence for the school's synoptic configuration, with no
 * per-student state updates. Every failure simply returns false, and the caller cannot tell which
 * step failed.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.request.GetParametrageSynoptiqueAutoecoleRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SynchEleveService.syncParametrageSynoptique(): Boolean {
    val repository = SynchEleveService.repository

    val codeAutoecole = repository.getAutoecole()?.let { it.prefix + it.numAutoecole }

    // No stored autoecole means no code to request.
    if (codeAutoecole == null) return false

    val requestResult = withContext(Dispatchers.IO) {
        GetParametrageSynoptiqueAutoecoleRequest.getRequest(codeAutoecole)
    }

    if (requestResult.type != EnumNetworkRequestDialog.SUCCESS_PASS) {
        return false
    }

    val finalResponse = GetParametrageSynoptiqueAutoecoleRequest.doResponseProcessing(
        responseRequest = requestResult
        ,insertInBdd = SynchEleveService.repository::insertSynInDB
    )

    // True only when processing, including the database insert, reports SUCCESS_PASS.
    return finalResponse.type == EnumNetworkRequestDialog.SUCCESS_PASS
}
