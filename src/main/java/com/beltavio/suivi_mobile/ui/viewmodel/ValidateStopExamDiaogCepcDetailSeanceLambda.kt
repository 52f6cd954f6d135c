/*
 * Invoking it suspends while the view model's repository updates a session detail with the
 * observation, success flag, stop type and nullable stop id; the session id is read from its ref
 * at call time.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlin.jvm.internal.Ref

class ValidateStopExamDiaogCepcDetailSeanceLambda(
    private val viewModel: ExpertViewModel,
    private val idSeance: Ref.IntRef,
    private val observationGeneral: String,
    private val isReussi: Boolean,
    private val typeArret: String,
    private val idArretExamNotTerminate: Int?
) {
    suspend operator fun invoke() = viewModel.repository.updateDetailSeance(
        idSeance.element, observationGeneral, isReussi, typeArret, idArretExamNotTerminate,
    )
}
