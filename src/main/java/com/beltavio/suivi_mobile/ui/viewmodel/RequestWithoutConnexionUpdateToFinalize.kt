/*
 * Delegates to the repository's updateToFinalize and returns its result as Any.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

suspend fun requestWithoutConnexionUpdateToFinalize(
    viewModel : LoginViewModel
): Any {
    return viewModel.repository.updateToFinalize();
}
