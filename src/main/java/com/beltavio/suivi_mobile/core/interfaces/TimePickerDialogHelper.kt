/*
 * Shows a 24-hour time picker used to choose a duration, starting at h hours and m minutes, and
 * passes the choice back to func as text.
 */
package com.beltavio.suivi_mobile.core.interfaces

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface

object TimePickerDialogHelper {
    fun getDurationFromTimePicker(
        pContext: Context,
        h: Int,
        m: Int,
        funcOnDismiss: (() -> Unit)? = null,
        func: ((String) -> Unit)? = null
    ) {
        val timePickerDialog = TimePickerDialog(
            pContext,
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                val minuteString = if (minute.toString().length < 2) "0$minute" else minute.toString()
                // Only the minutes are padded, so 1 hour and 5 minutes gives 1H05.
                func?.invoke("${hourOfDay}H$minuteString")
            },
            h, m, true
        )
        // funcOnDismiss also runs when the dialog is cancelled.
        timePickerDialog.setOnDismissListener (DialogInterface.OnDismissListener {
            funcOnDismiss?.invoke()
        })
        timePickerDialog.show()
    }
}
