/*
 * Looks up a stored formateur and autoecole from the view model's current login and password, or
 * gets null.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur

suspend fun requestWithoutConnexionFormateurAutoecole(
   viewModel : LoginViewModel
): Pair<Formateur, Autoecole>? {
        // Each !! throws if login or password currently holds null.
        return viewModel.repository.getFormateurAutoecole(viewModel.login.value!!, viewModel.password.value!!)
}
