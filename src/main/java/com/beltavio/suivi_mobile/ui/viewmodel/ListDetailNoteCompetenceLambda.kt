package com.beltavio.suivi_mobile.ui.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Fonction chargeant la liste des détails de notes de compétences d'une séance
 *
 * @param scope le scope de la coroutine dans laquelle s'exécute le chargement
 * @return liste des détails de notes de compétences d'une séance
 */
internal class ListDetailNoteCompetenceLambda (
    private val viewModel: ExpertViewModel,
    private val idSeance: Ref.IntRef
) {
    /**
     * Reads idSeance.element at each call rather than at construction, so the session id currently
     * held by the shared reference is queried.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ) = viewModel.repository.getDetailNoteCompetenceBySeanceId(idSeance.element)
}
