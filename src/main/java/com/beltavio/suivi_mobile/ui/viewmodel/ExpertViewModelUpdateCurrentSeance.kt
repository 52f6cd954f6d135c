package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.bdd.entity.Seance

/**
 * Bloc de `ExpertViewModel.validateStopBilanDiaog()` :
 * enregistre la séance courante via le repository, si elle existe.
 */
internal suspend fun ExpertViewModel.updateCurrentSeance(): Seance? =
    currentSeance.value?.let { repository.updateSeance(it) }
