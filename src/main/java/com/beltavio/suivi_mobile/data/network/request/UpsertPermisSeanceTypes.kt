/*
 * Hands the whole PermisSeanceType list to permisSeanceTypeDao.upsert in one suspending call,
 * returning nothing.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.repository.LoginRepository
import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType

suspend fun LoginRepository.upsertPermisSeanceTypes(listPermisSeanceType:List<PermisSeanceType>) {
    permisSeanceTypeDao.upsert(listPermisSeanceType)
}
