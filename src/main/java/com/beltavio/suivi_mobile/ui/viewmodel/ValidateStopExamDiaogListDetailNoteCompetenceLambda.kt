/*
 * Invoking it suspends and returns the repository's note-competence details for the session id the
 * ref holds then.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlin.jvm.internal.Ref

class ValidateStopExamDiaogListDetailNoteCompetenceLambda(
    private val viewModel: ExpertViewModel,
    private val idSeance: Ref.IntRef
) {
    suspend operator fun invoke() = viewModel.repository.getDetailNoteCompetenceBySeanceId(idSeance.element)
      }
