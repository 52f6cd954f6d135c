/*
 * Fetches a session's drawings from the repository, reading the session id from its ref when
 * invoked.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlin.jvm.internal.Ref

class ValidateStopExamDiaogDessinsLambda(
    private val viewModel: ExpertViewModel,
    private val idSeance: Ref.IntRef
){
operator fun invoke() = viewModel.repository.getListDessinBySeanceId(idSeance.element)
}
