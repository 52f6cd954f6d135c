/*
 * Copies the EleveMinimal list for an autoecole into a mutable list; unlike getListeEleveCopy, a
 * null result stays null.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.repository.LoginRepository
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal

fun LoginRepository.getListeEleveMinCopy(autoecole: String) : MutableList<EleveMinimal>? {
    return eleveDao.getListEleveMin(autoecole)?.toMutableList()
}
