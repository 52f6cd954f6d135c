package com.beltavio.suivi_mobile.ui.viewmodel

/**
 * Returns null without calling the repository when no seance is current.
 */
suspend fun ExpertViewModel.updateCurrentSeance() = currentSeance.value?.let { repository.updateSeance(it) }
