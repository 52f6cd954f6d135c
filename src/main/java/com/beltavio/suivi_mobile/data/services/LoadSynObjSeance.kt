/*
 * Returns the SynoptiqueObjectifSeance rows that the DAO holds for the given eleveId.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance

fun SynchEleveRepository.loadSynObjSeance(eleveId: Int): List<SynoptiqueObjectifSeance> {
    return synoptiqueObjectifSeanceDao.getListSynoptiqueObjectifSeanceByEleveId(eleveId)
}
