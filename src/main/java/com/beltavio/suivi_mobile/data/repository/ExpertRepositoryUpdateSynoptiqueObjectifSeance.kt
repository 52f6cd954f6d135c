package com.beltavio.suivi_mobile.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lance le recalcul des niveaux d'objectif
 */
internal fun updateSynoptiqueObjectifSeance(
    expertRepository: ExpertRepository,
    coroutineScope: CoroutineScope
)= coroutineScope.launch {
        // Returns the launched Job, a child of the given scope.
        expertRepository.recalculateObjectifNiveau()
    }
