/*
 * Lists the dessins of the séance whose id the shared IntRef holds at call time.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlin.jvm.internal.Ref

private class LoadDessinsForSeance(private val handler: ValidateStopLeconDialogHandler, private val idSeance: Ref.IntRef) {
    operator fun invoke(): Any? = handler.viewModel.repository.getListDessinBySeanceId(idSeance.element)
}
