/*
 * Hands the response held in a shared ref to the view model's setDialogErrorState, without
 * suspending.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import kotlin.jvm.internal.Ref

class ValidateStopExamDiaogSetDialogErrorStateLambda(
    private val viewModel: ExpertViewModel,
    private val doResponsePostSeanceRequest:Ref.ObjectRef<*>
) {
/**
 * The ref is read when invoked, so its element must by then be a ResponseRequest.
 */
operator fun invoke() = viewModel.setDialogErrorState(
            doResponsePostSeanceRequest.element as ResponseRequest<MyResponse>
        )
}
