/*
 * Inserts a new seance through the view model's repository on the IO dispatcher, then runs the
 * caller's block on the main dispatcher once the insert has returned.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateSeanceCoroutine(private val model: ExpertViewModel, private val dateDebut: String,
                            private val accompagnateur: String, private val idSeanceType: Int,
                            private val idSeanceTypeParent: Int, private val block: suspend () -> Unit
) {
    /**
     * Suspends the caller through both steps; if the insert throws, the exception propagates and
     * the block never runs.
     */
    suspend fun run() {
        // on ajoute la séance
        withContext(Dispatchers.IO) {
            model.repository.insertNewSeance(
                dateDebut, accompagnateur, idSeanceType,
                idSeanceTypeParent)
        }
        // on exécute le block sur le thread principal
        withContext(Dispatchers.Main) {
            block()
        }
    }

}
