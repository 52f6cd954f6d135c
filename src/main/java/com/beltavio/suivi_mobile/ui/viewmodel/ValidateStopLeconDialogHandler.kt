package com.beltavio.suivi_mobile.ui.viewmodel

/**
 * Holds the view model for the helpers of the lesson stop flow (validateStopLeconDialog).
 */
internal class ValidateStopLeconDialogHandler(val viewModel: ExpertViewModel)
