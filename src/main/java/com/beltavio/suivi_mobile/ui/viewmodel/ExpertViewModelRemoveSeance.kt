/*
 * Removes the current session through the repository, launches a child coroutine that deletes its
 * drawing files, then resets the shared session state even when no session is current.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Corps de la coroutine de `ExpertViewModel.removeSeance()` :
 * supprime la séance courante et ses dessins, puis réinitialise l'état partagé.
 */
internal suspend fun CoroutineScope.removeSeanceCoroutine(viewModel: ExpertViewModel) {
    viewModel.currentSeance.value?.let {
        val listePathDessin = viewModel.repository.removeSeance(it.id)
        // The child coroutine runs in the receiver scope, so deleting the files can overlap with
        // the reset steps below.
        launch {
            ConfigImage.deleteListOfPathDessin(ConfigSharePreference.idEleve, listePathDessin)
            viewModel.repository.getListDessinBySeanceId(it.id)
        }
    }
    viewModel.repository.clearSynoptiqueObjectifNiveau()
    viewModel.currentSeance.postValue(null)
    VerifViewModel.typeSeanceParent = null
    // -1 marks that no session is current.
    ConfigSharePreference.idCurrentSeance = -1
}
