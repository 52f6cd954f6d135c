/*
 * Lets an implementing class show date and time picker dialogs preset to the current local moment,
 * storing the chosen value as text in properties the class must provide. The date handler writes
 * dateAfterDatePicker as day/month/year, and the time handler writes timeAfterDatePicker as
 * hour:minute. Each writes its property before invoking the optional callback, so the callback can
 * read the new value.
 */
package com.beltavio.suivi_mobile.core.interfaces

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import java.util.Calendar

interface IDateTimePicker {
    var dateAfterDatePicker : String?
    fun getDateFromDatePicker(pContext: Context, func: (() -> Unit)? = null) {
        DatePickerDialog(
            pContext, { _, year, monthOfYear, dayOfMonth ->
                val day = if (dayOfMonth.toString().length < 2) "0$dayOfMonth" else dayOfMonth.toString()
                // the picker's month is zero-based
                val monthNumber = monthOfYear + 1
                val month = if (monthNumber.toString().length < 2) "0${monthNumber}" else monthNumber.toString()

                dateAfterDatePicker = "$day/$month/$year"
                func?.invoke()
            }, getYear(), getMonth(), getDay()
        )
            .show()
    }
    var timeAfterDatePicker : String?
    fun getTimeFromTimePicker(pContext: Context, funcOnDismiss: (() -> Unit)? = null, func: (() -> Unit)? = null) {

        val timePickerDialog = TimePickerDialog(
            pContext, TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                val hourString = if (hourOfDay.toString().length < 2) "0$hourOfDay" else hourOfDay.toString()
                // With hourOfDay 9 and minute 7, the stored text is 09:07.
                val minuteString = if (minute.toString().length < 2) "0$minute" else minute.toString()
                timeAfterDatePicker = "$hourString:$minuteString"
                func?.invoke()
            }, getHour(), getMinutes(), true
        )
        // funcOnDismiss also fires when the dialog is cancelled, so it cannot tell whether a time
        // was chosen.
        timePickerDialog.setOnDismissListener (DialogInterface.OnDismissListener {
            funcOnDismiss?.invoke()
        })
        timePickerDialog.show()

    }


    /**
     * Each getter builds a new Calendar, so the dialog defaults reflect the current time when the
     * dialog is created.
     */
    private fun getCalendar(): Calendar {
        return Calendar.getInstance()
    }

    private fun getYear(): Int {
        val calendar = getCalendar()
        return calendar.get(Calendar.YEAR)
    }

    private fun getMonth(): Int {
        val calendar = getCalendar()
        return calendar.get(Calendar.MONTH)
    }

    private fun getDay(): Int {
        val calendar = getCalendar()
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun getHour(): Int {
        val calendar = getCalendar()
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    private fun getMinutes(): Int {
        val calendar = getCalendar()
        return calendar.get(Calendar.MINUTE)
    }
}
