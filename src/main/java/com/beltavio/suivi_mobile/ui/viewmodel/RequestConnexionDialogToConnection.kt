/*
 * Forwards to the view model's updateDialogToConnection and adds no logic of its own.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

fun requestConnexionDialogToConnection(viewModel : LoginViewModel) {
    viewModel.updateDialogToConnection()
}
