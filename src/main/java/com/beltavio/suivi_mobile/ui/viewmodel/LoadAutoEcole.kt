/*
 * Invoking it suspends while the handler's repository fetches the auto-école.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

private class LoadAutoEcole(private val handler: ValidateStopLeconDialogHandler) {
    suspend operator fun invoke() : Any? = handler.viewModel.repository.getAutoEcole()
}
