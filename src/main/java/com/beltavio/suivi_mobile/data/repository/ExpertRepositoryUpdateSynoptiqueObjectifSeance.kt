package com.beltavio.suivi_mobile.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lance le recalcul des niveaux d'objectif
 */
private fun updateSynoptiqueObjectifSeance(
    expertRepository: ExpertRepository,
    coroutineScope: CoroutineScope
)= coroutineScope.launch {
        // Returns the launched Job. The caller does not wait for the recalculation.
        expertRepository.recalculateObjectifNiveau()
    }
