/*
 * Updates the synoptique objectifs of the view model's current séance through the repository.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

internal class UpdateSynoptiqueObjectifSeance(private val handler: ValidateStopLeconDialogHandler) {
    suspend fun invoke(): Unit? {
        val currentSeance = handler.viewModel.currentSeance.value
        // A null result means there was no current séance, so nothing was updated.
        if (null == currentSeance)
            return null

        handler.viewModel.repository.updateSynoptiqueObjectifSeance(currentSeance.id)
        return Unit
    }
}
