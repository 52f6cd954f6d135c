/*
 * Copies eleveDao's Eleve list for an autoecole into a mutable list; a null result gives an empty
 * list.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.repository.LoginRepository
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve

fun LoginRepository.getListeEleveCopy(autoecole: String):MutableList<Eleve> {
    return eleveDao.getListEleve(autoecole)?.toMutableList() ?: mutableListOf()
}
