/*
 * Upserts the given Dessin list through the repository's dessinDao.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.Dessin

internal suspend fun SynchEleveRepository.syncDessinUpsert(listDessin: List<Dessin>){
    dessinDao.upsert(listDessin)
}
