/*
 * Exposes on SynchEleveRepository every SynoptiqueObjectif the DAO returns.
 */
package com.beltavio.suivi_mobile.data.services

fun SynchEleveRepository.loadSynObjectif() = synoptiqueObjectifDao.getAllSynoptiqueObjectif()
