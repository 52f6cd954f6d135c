/*
 * Saves the view model's current session through the repository and returns the repository's
 * result.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Seance

internal suspend fun ExpertViewModel.updateCurrentSeance():Seance?{
    // With no current session, the repository is never called and null is returned.
    return currentSeance.value?.let { repository.updateSeance(it) }
}
