/*
 * Wraps ExpertRepository.insertFromNet so that a bound reference to invoke can serve as the insert
 * callback for doResponseProcessing, passing ids and GetSeance through unchanged.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import com.beltavio.suivi_mobile.data.repository.ExpertRepository

internal class InsertFromNetReference(
    private val repository: ExpertRepository
) {
    suspend operator fun invoke(
        idEleve: Int,
        idSeance: Int,
        resultat: GetSeance
    ) = repository.insertFromNet(
        idEleve,
        idSeance,
        resultat
    )
}
