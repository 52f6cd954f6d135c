/*
 * Fetches the driving school's synoptic configuration during one student's sync and stores it,
 * recording progress and errors in SynchEleveService's shared per-student state. The school code
 * comes from the stored autoecole. The request runs on the IO dispatcher, and its result is
 * processed through repository.insertSynInDB. Every failure sets ERROR with the failing response
 * and returns false.
 */
package com.beltavio.suivi_mobile.data.services

import android.util.Log
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.GetParametrageSynoptiqueAutoecoleRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SynchEleveService.syncOneParametrageSynoptique(eleveId: Int): Boolean {
    Log.e(SynchEleveService.TAG, "syncOneParametrageSynoptique 0")

    // Set before any check, so observers see this phase even when the sync fails at once.
    SynchEleveService.updateResponseCurrentEleveId(
        eleveId,
        SynchEleveService.STATE_ONE_ELEVE.RUNNED_PARAMETRAGE,
        null
    )

    val repository = SynchEleveService.repository

    // Null only when no autoecole is stored.
    val codeAutoecole = repository.getAutoecole()?.let { it.prefix + it.numAutoecole }

    if (codeAutoecole == null) {
        SynchEleveService.updateResponseCurrentEleveId(
            eleveId,
            SynchEleveService.STATE_ONE_ELEVE.ERROR,
            ResponseRequest<MyResponse>(description = "Impossible de réccupere le numéro de l'autoécole\nReconnecter vous")
        )
        return false
    }

    // 1. Exécution de la requête réseau
    val requestResult = withContext(Dispatchers.IO) {
        GetParametrageSynoptiqueAutoecoleRequest.getRequest(codeAutoecole)
    }

    // Any type other than SUCCESS_PASS counts as failure, and the request result itself becomes
    // the error response.
    if (requestResult.type != EnumNetworkRequestDialog.SUCCESS_PASS) {
        SynchEleveService.updateResponseCurrentEleveId(
            eleveId, SynchEleveService.STATE_ONE_ELEVE.ERROR, requestResult
        )
        return false
    }

    // 2. Traitement des données
    val finalResponse = GetParametrageSynoptiqueAutoecoleRequest.doResponseProcessing(
        responseRequest = requestResult,
        insertInBdd = SynchEleveService.repository::insertSynInDB
    )

    // Success sets no further state, so RUNNED_PARAMETRAGE remains this student's last state from
    // here.
    return if (finalResponse.type == EnumNetworkRequestDialog.SUCCESS_PASS) {
        true
    } else {
        SynchEleveService.updateResponseCurrentEleveId(eleveId, SynchEleveService.STATE_ONE_ELEVE.ERROR, finalResponse)
        false
    }
}
