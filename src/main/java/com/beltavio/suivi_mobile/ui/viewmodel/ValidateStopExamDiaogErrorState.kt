/*
 * Exposes setDialogErrorState under an exam-specific name, returning its result unchanged.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

suspend fun ExpertViewModel.validateStopExamErrorState(responseRequest: ResponseRequest<MyResponse>) = setDialogErrorState(responseRequest)
