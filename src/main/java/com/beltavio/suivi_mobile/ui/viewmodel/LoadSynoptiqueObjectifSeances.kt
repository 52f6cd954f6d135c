/*
 * Suspends to fetch the current objectif-séance list for the élève and séance ids that both
 * IntRefs hold when invoked.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlin.jvm.internal.Ref

private class LoadSynoptiqueObjectifSeances(private val handler: ValidateStopLeconDialogHandler, private val idEleve: Ref.IntRef, private val idSeance: Ref.IntRef) {
    suspend operator fun invoke(): Any? = handler.viewModel.repository.getCurrentListObjectifSeance(idEleve.element, idSeance.element)
}
