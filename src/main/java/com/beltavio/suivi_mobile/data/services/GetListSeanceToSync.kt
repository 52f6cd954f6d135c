package com.beltavio.suivi_mobile.data.services

suspend fun SynchEleveService.getListSeanceToSync(): List<*>? {
    // Null and empty lists both become null, so callers only test for null.
    return repository.getListSeanceToSync().takeIf { !it.isNullOrEmpty() }
}
