/*
 * Defers a setDialogErrorState call for the response given to the constructor, reading
 * outer.viewModel only when invoke runs.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

private class SetDoResponseDialogErrorStateLambda(
    private val outer: ValidateStopExamHorsCircuDiaogAction,
    private val doResponsePostSeanceRequest: ResponseRequest<MyResponse>
) {
    operator fun invoke() =
        outer.viewModel.setDialogErrorState(doResponsePostSeanceRequest)
}
