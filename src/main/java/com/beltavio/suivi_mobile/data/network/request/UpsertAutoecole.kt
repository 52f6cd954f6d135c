/*
 * Suspends while handing one Autoecole to autoecoleDao.upsert and returns nothing to the caller.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.repository.LoginRepository
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole

suspend fun LoginRepository.upsertAutoecole(autoecole: Autoecole) {
    autoecoleDao.upsert(autoecole)
}
