package com.beltavio.suivi_mobile.core.config

import com.beltavio.suivi_mobile.R

/**
 * Outcome of a network request, with the texts (string resource ids) and buttons of the dialog
 * shown when it fails. The two PASS entries count as success and show nothing.
 */
enum class EnumNetworkRequestDialog(
    val title: Int?,
    val message: Int?,
    val isButtonQuitVisible: Boolean,
    val isProgressBarVisible: Boolean
) {
    UNKNOW(R.string.dialog_error_generic_title, R.string.dialog_error_generic_message, true, false),
    SUCCESS_PASS(null, null, true, false),
    MAINTENANCE_ERROR_PASS(null, null, true, false),
    ERROR_ON_FAILURE(R.string.dialog_error_generic_title, R.string.dialog_error_generic_message, true, false),
    ERROR_BODY_RESPONSE_NULL(R.string.dialog_error_generic_title, R.string.dialog_error_generic_message, true, false),
    ERROR_BODY_RESPONSE_1(R.string.dialog_error_generic_title, R.string.dialog_error_generic_message, true, false),
    ERROR_BODY_RESPONSE_NOT_0(R.string.dialog_error_generic_title, R.string.dialog_error_generic_message, true, false),
    ERROR_BODY_RESPONSE_JSON(R.string.dialog_error_generic_title, R.string.dialog_error_generic_message, true, false),
    ERROR_BODY_RESPONSE_TRY_CATCH(R.string.dialog_error_generic_title, R.string.dialog_error_generic_message, true, false)
}
