package com.beltavio.suivi_mobile.data.services

/**
 * Sync particular eleve
 *
 * Si une synchro est déjà en cours, l'élève est mis en attente via idEleveToSyn.
 *
 * @param eleveId identifiant de l'élève à synchroniser
 */
suspend fun syncParticularEleve(eleveId: Int){
    // Only one waiting id is kept: a second call during a running sync replaces the first.
    if(SynchEleveService.currentState.value != SynchEleveService.STATE.STOP){
        SynchEleveService.idEleveToSyn = eleveId
        return
    }

    SynchEleveService.updateResponseCurrentEleveId(eleveId, SynchEleveService.STATE_ONE_ELEVE.START, null)
    SynchEleveService.syncCurrentEleve(eleveId)
}
