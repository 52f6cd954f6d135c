package com.beltavio.suivi_mobile.data.services

suspend fun SynchEleveService.initDateDerniereSynch() {
    //Ne l'initialiser que si le service est à l'arrêt (stop)
    if(currentState.value == SynchEleveService.STATE.STOP) {
        // Only refreshed while stopped; during a run the current value is kept.
        dateDerniereSynchro.postValue(repository.getDateDerniereSynchro())
    }
}
