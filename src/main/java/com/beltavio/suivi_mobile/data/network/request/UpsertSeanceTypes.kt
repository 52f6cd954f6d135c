/*
 * Hands the whole SeanceType list to seanceTypeDao.upsert in one suspending call, returning
 * nothing.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.repository.LoginRepository
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType

suspend fun LoginRepository.upsertSeanceTypes(listSeanceType:List<SeanceType>) {
    seanceTypeDao.upsert(listSeanceType)
}
