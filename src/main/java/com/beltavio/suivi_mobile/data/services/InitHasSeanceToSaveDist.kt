package com.beltavio.suivi_mobile.data.services

suspend fun SynchEleveService.initHasSeanceToSaveDist() {
    //Ne l'initialiser que si le service est à l'arrêt (stop)
    if (currentState.value != SynchEleveService.STATE.STOP) return

    val listSeanceToSync = repository.getListSeanceToSync()
            // A null list counts like an empty one: nothing to save.
            hasSeanceToSaveDist.postValue(! listSeanceToSync.isNullOrEmpty())
}
