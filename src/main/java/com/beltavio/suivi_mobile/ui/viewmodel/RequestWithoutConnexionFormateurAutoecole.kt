package com.beltavio.suivi_mobile.ui.viewmodel

suspend fun requestWithoutConnexionFormateurAutoecole(
   viewModel : LoginViewModel
): Any? {
        // Throws NullPointerException if login or password still holds null, so set both first.
        return viewModel.repository.getFormateurAutoecole(viewModel.login.value!!, viewModel.password.value!!)
}
