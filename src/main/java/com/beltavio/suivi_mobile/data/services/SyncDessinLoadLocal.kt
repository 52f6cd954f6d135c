/*
 * Looks up the locally stored drawings of one session through the sync repository's drawing DAO.
 */
package com.beltavio.suivi_mobile.data.services

internal fun syncDessinLoadLocal(synchEleveRepository: SynchEleveRepository, idSeance: Int) = synchEleveRepository.dessinDao.getListDessinBySeanceId(idSeance)
