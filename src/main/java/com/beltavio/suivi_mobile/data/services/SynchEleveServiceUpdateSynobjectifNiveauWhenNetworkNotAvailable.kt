package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.services.SynchEleveService.STATE_ONE_ELEVE
import com.beltavio.suivi_mobile.data.services.SynchEleveService.repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun SynchEleveService.updateSynobjectifNiveauWhenNetworkNotAvailable(eleveId: Int)
{
    // Runs on a new IO scope and returns at once. STOP is posted only after
    // updateSynobjectifNiveau returns, and never if it throws.
    CoroutineScope(Dispatchers.IO).launch {
        //Initie la requête DL sessions
        updateResponseCurrentEleveId(eleveId, STATE_ONE_ELEVE.RUNNED_SESSIONS, null)

        //synch objectif niveau des sessions
        repository.updateSynobjectifNiveau(eleveId)

        //Met a jour la synchro d'un élève
        updateResponseCurrentEleveId(eleveId, STATE_ONE_ELEVE.STOP, null)
    }
}
