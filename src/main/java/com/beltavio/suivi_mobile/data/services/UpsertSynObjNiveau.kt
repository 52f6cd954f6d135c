/*
 * Writes the map's SynoptiqueObjectifNiveau values through the DAO's upsert in one call; the Int
 * keys are discarded.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau

suspend fun SynchEleveRepository.upsertSynObjNiveau(mapSynObjNiveau: Map<Int, SynoptiqueObjectifNiveau>) {
    val listSynObjNiveau = mapSynObjNiveau.values.toList()
    synoptiqueObjectifNiveauDao.upsert(listSynObjNiveau)
}
