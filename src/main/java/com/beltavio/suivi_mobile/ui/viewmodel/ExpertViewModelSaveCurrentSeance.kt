/*
 * Persists the view model's current seance through the repository and returns null when none is
 * set.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Seance

internal suspend fun ExpertViewModel.saveCurrentSeance(): Seance? {
	val currentSeance =
		currentSeance.value
			?: return null

	return repository.updateSeance(currentSeance)

}
