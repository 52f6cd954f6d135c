/*
 * Returns the repository's insertInBddFormateurAutoecole as a function reference without calling
 * it, so the caller can run it later with a formateur, an autoecole and the session-type pairs.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur
import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.repository.LoginRepository

fun requestConnexionInsertFormateurAutoecole(repository : LoginRepository): suspend (formateur: Formateur, autoecole: Autoecole, list: List<Pair<SeanceType, PermisSeanceType>>) -> Unit  {
    // The returned reference stays bound to this repository instance.
    return repository::insertInBddFormateurAutoecole
}
