package com.beltavio.suivi_mobile.ui.viewmodel

/**
 * Holds the view model and the dialog values for the helpers of the off-road exam stop flow
 * (validateStopExamHorsCircuDialog).
 */
internal class ValidateStopExamHorsCircuDiaogAction(
    val viewModel: ExpertViewModel,
    val isReussi: Boolean,
    val isChute: Boolean,
    val isRefuse: Boolean,
    val note: String
)
