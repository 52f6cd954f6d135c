/*
 * Extends the start dialog with shared stop date, stop time and a title. It adds an updateData
 * overload for all five values and a start-versus-stop comparison. It also overrides
 * displayErrorDate so that either error disables validation. The stop fields use the same padding
 * and blank-skipping rules as the start fields.
 */
package com.beltavio.suivi_mobile.ui.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.isFirstDateSupToSecondDate

abstract class BaseStopDialog: BaseStartDialog() {

    companion object {
        internal var dateStop: String? = null
        internal var title: String = "Finir"
        // Pads single-digit minutes with a leading zero ("8:5" -> "8:05")
        internal var timeStop: String? = null
            set(value) {
                field = if(value == null) null
                else {
                    val hours = value.split(":")
                    if(hours.size > 1 && hours[1].length == 1) "${hours?.get(0)}:0${hours[1]}" else value
                }
            }

    }
    /**
     * Start and observation values go through the parent overload. Stop values follow the same
     * rule: null or blank leaves the stored value in place.
     */
    protected fun updateData(pDateStart: String? = null, pTimeStart: String? = null, pDateStop: String? = null, pTimeStop: String? = null, pObservation: String? = null) {
        updateData(pDateStart, pTimeStart, pObservation)
        pDateStop?.let { if(it.isNotBlank()) dateStop = pDateStop }
        pTimeStop?.let { if(it.isNotBlank()) timeStop = pTimeStop }
    }
    override fun resetData() {
        super.resetData()
        dateStop = null
        timeStop = null
        // The title returns to its default "Finir".
        title = "Finir"
    }
    /**
     * Both sides use the "<date> <time>:00" form that displayErrorDate also builds, parsed with
     * the same pattern.
     */
    protected fun isDateTimeStartSupToDateTimeStop(): Boolean =
        isFirstDateSupToSecondDate(
            "$dateStart $timeStart:00",
            "$dateStop $timeStop:00",
            "dd/MM/yyyy kk:mm:ss",
            "dd/MM/yyyy kk:mm:ss"
        )

    /**
     * The two checks are independent. Each shows its own label, and the button is enabled only
     * when both pass. For example, a stop before the start on the same day shows only the end
     * error and disables validation.
     */
    override fun displayErrorDate(view: View) {
        val checkErrorDateFin = isDateTimeStartSupToDateTimeStop()
        val dateTimeStart = "$dateStart $timeStart:00"
        val checkErrorDateDebut = listDatesStart.any { dateTimeStart == it }
        view.findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog).apply {
            isEnabled = !(checkErrorDateDebut || checkErrorDateFin)
        }
        view.findViewById<AppCompatTextView>(R.id.ui_textErrorDateDebutStartStopDialog).visibility = if(checkErrorDateDebut) View.VISIBLE else View.GONE
        view.findViewById<AppCompatTextView>(R.id.ui_textErrorDateFinStartStopDialog).visibility = if(checkErrorDateFin) View.VISIBLE else View.GONE

    }
}
