/*
 * Suspends while handing one Formateur to formateurDao.upsert and returns nothing to the caller.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.repository.LoginRepository
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur

suspend fun LoginRepository.upsertFormateur(formateur: Formateur) {
    formateurDao.upsert(formateur)
}
