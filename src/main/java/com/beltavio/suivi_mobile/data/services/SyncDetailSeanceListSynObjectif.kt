/*
 * Returns the result of synoptiqueObjectifDao.getAllSynoptiqueObjectif, as a suspend extension on
 * SynchEleveRepository.
 */
package com.beltavio.suivi_mobile.data.services

internal suspend fun SynchEleveRepository.syncDetailSeanceListSynObjectif()
            = synoptiqueObjectifDao.getAllSynoptiqueObjectif()
