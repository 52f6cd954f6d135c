/*
 * Looks up the Autoecole of a Formateur by passing its numAutoecole to autoecoleDao; a null DAO
 * result is returned unchanged.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.repository.LoginRepository
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur

suspend fun LoginRepository.getAutoecoleOfFormateur(formateur: Formateur):Autoecole? {
    return autoecoleDao.getAutoecole(formateur.numAutoecole)
}
