/*
 * Adds shared start date, start time, observation and a list of taken start date-times to the base
 * dialog. Date and time picking go to the IDateTimePicker implementations. These values live in
 * the companion, so they persist across dialog instances until resetData. displayErrorDate checks
 * the current start against the taken list and updates the validate button and error labels.
 */
package com.beltavio.suivi_mobile.ui.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.interfaces.IDateTimePicker

abstract class BaseStartDialog: BaseCancelValidDialog(), IDateTimePicker {
    companion object {
        internal var observationMessage: String = ""
        internal var dateStart: String? = null
        // Pads single-digit minutes with a leading zero ("8:5" -> "8:05")
        internal var timeStart: String? = null
            set(value) {
                field = if(value == null) null
                else {
                    val hours = value.split(":")
                    if(hours.size > 1 && hours[1].length == 1) "${hours?.get(0)}:0${hours[1]}" else value
                }
            }
        internal var listDatesStart: List<String> = listOf()
    }
    override var dateAfterDatePicker: String? = null
    override var timeAfterDatePicker: String? = null

    /**
     * Only forwards to the IDateTimePicker implementation through super.
     */
    override fun getDateFromDatePicker(pContext: Context, onDatePicked: (() -> Unit)?) {
        super.getDateFromDatePicker(pContext, onDatePicked)
    }

    override fun getTimeFromTimePicker(
        pContext: Context,
        funcOnDismiss: (() -> Unit)?,
        func: (() -> Unit)?
    ) {
        super.getTimeFromTimePicker(pContext, funcOnDismiss, func)
    }
    /**
     * A null or blank argument leaves the stored value as it is, so resetData is the only way to
     * clear these fields.
     */
    protected fun updateData(pDateStart: String? = null, pTimeStart: String? = null, pObservation: String? = null) {
        pObservation?.let { if(it.isNotBlank()) observationMessage = it }
        pDateStart?.let { if(it.isNotBlank()) dateStart = pDateStart }
        pTimeStart?.let { if(it.isNotBlank()) timeStart = pTimeStart }
    }
    override fun resetData() {
        super.resetData()
        observationMessage = ""
        dateStart = null
        timeStart = null
        listDatesStart = listOf()
    }
    open fun displayErrorDate(view: View) {
        // The start is built as "<date> <time>:00", so a time of "8:05" gives "… 8:05:00". A null
        // part appears as "null". An entry in listDatesStart must match this exact text.
        val dateTimeStart = "$dateStart $timeStart:00"
        val checkError = listDatesStart.any { dateTimeStart == it }

        view.findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog).apply {
            // Validation is blocked while the start matches a taken date-time.
            isEnabled = !checkError
        }
        view.findViewById<AppCompatTextView>(R.id.ui_textErrorDateDebutStartStopDialog).visibility = if(checkError) View.VISIBLE else View.GONE
        // A start-only dialog never shows the end-date error.
        view.findViewById<AppCompatTextView>(R.id.ui_textErrorDateFinStartStopDialog).visibility = View.GONE
    }

}
