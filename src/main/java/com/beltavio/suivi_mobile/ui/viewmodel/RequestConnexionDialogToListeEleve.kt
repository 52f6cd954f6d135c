/*
 * Delegates to the view model's updateDialogToListeEleveDataRecovery and does no other work.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

fun requestConnexionDialogToListeEleve(viewModel : LoginViewModel) {
    viewModel.updateDialogToListeEleveDataRecovery()
}
