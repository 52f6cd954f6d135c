/*
 * Returns the repository's seances to sync, or null when none exist.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.Seance

suspend fun SynchEleveService.getListSeanceToSync(): List<Seance>? {
    return repository.getListSeanceToSync().takeIf { !it.isNullOrEmpty() }
}
