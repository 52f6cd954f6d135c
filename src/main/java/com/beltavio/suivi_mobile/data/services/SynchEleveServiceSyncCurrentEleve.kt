/*
 * Synchronises one student in stages: synoptic settings, then session statistics fetched on the IO
 * dispatcher and stored through the repository, then the SmartMoov video list. Each stage reports
 * its progress through SynchEleveService.updateResponseCurrentEleveId. A failed statistics fetch
 * or failed processing reports ERROR with the failing response and skips every later stage. The
 * shared idEleveToSyn field is cleared at the start, and it is cleared again with
 * currentEleveSynchResponse at the end.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.request.GetEleveStatRequest
import com.beltavio.suivi_mobile.data.network.request.GetSmartMoovListVideoRequest
import com.beltavio.suivi_mobile.data.services.SynchEleveService.STATE_ONE_ELEVE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.syncCurrentEleve(eleveId: Int) {

    SynchEleveService.idEleveToSyn = null

    // Every step that stops the synchronisation leaves this block; the reset below always runs
    run sync@{


        //SYNCHRO PARAMETRAGE SYNOPTIQUE
        if (!SynchEleveService.syncOneParametrageSynoptique(eleveId))
            // A false result ends the synchronisation without posting any state from this
            // function.
            return@sync


        SynchEleveService.updateResponseCurrentEleveId(
            eleveId,
            STATE_ONE_ELEVE.RUNNED_SESSIONS,
            null
        )

        val response = withContext(Dispatchers.IO) {
            GetEleveStatRequest.getRequest(eleveId)
        }

        // Any type other than SUCCESS_PASS is posted as ERROR along with the response, so the
        // skills stage never starts.
        if (response.type != EnumNetworkRequestDialog.SUCCESS_PASS)
        {
            SynchEleveService.updateResponseCurrentEleveId(
                eleveId,
                STATE_ONE_ELEVE.ERROR,
                response
            )
            return@sync
        }
        //SOND SKILL

        SynchEleveService.updateResponseCurrentEleveId(
            eleveId,
            STATE_ONE_ELEVE.RUNNED_SKILLS,
            null
        )

        // This runs on the caller's dispatcher, not on IO, and stores its data through
        // insertSeancesEvalDepartAndNiveaux, which is passed as a function reference.
        val processing =
            GetEleveStatRequest.doResponseProcessing(response, eleveId, SynchEleveService.repository::insertSeancesEvalDepartAndNiveaux)

        if (processing.type != EnumNetworkRequestDialog.SUCCESS_PASS) {
            SynchEleveService.updateResponseCurrentEleveId(
                eleveId,
                STATE_ONE_ELEVE.ERROR,
                processing
            )
            return@sync
        }

        //SMART MOOV

        val smartMoovEleveId = SynchEleveService.repository.getSmartMoovEleveId(eleveId)

        // A student without a SmartMoov id ends normally with STOP rather than ERROR.
        if (smartMoovEleveId == null) {
            SynchEleveService.updateResponseCurrentEleveId(
                eleveId,
                STATE_ONE_ELEVE.STOP,
                null
            )
            return@sync
        }

        val responseSM = withContext(Dispatchers.IO) {
            GetSmartMoovListVideoRequest.getRequest(smartMoovEleveId)
        }

        // A failed video request is not reported, and the flow still ends with STOP.
        if (responseSM.type == EnumNetworkRequestDialog.SUCCESS_PASS) {
            GetSmartMoovListVideoRequest.doResponseProcessing(responseSM,
                eleveId,
                SynchEleveService.repository::updateInBddSmartMoov
            )
        }

        SynchEleveService.updateResponseCurrentEleveId(
            eleveId,
            STATE_ONE_ELEVE.STOP,
            null
        )


    }

    SynchEleveService.idEleveToSyn = null
    // Posting null clears the observed response, whichever path ended the block.
    SynchEleveService.currentEleveSynchResponse.postValue(null)

}
