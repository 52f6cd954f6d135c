/*
 * Shows a dialog that closes a bilan: it displays the start and stop dates and times, a duration
 * and an observation text field, and returns them to a caller-supplied callback when the user
 * validates. newInstance fills the inherited state fields and callbacks. onCreateView builds the
 * layout through customView, which nests the bilan item inside the shared start/stop dialog and
 * wires every button. onViewCreated then pushes that state into the buttons through initUi. Typed
 * observation text only reaches observationMessage when focus is cleared or the IME Done action
 * fires, and both closing buttons call resetData after their callbacks.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.getCurrentDateLocaleDayHours
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.interfaces.TimePickerDialogHelper
import com.beltavio.suivi_mobile.ui.dialog.BaseCancelValidDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStartDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStopBilanDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStopDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

class StopBilanDialog : BaseStopBilanDialog() {

    /**
     * Looked up lazily because the view only exists after onCreateView returns. The button
     * listeners that touch it run later, so the !! on view holds there. The hook routes any focus
     * clearing of the field through this dialog's clearFocus, which refreshes observationMessage.
     */
    val ui_textInputEditTextStopBilanDialog: ClearFocusTextInput by lazy {
        view!!.findViewById<ClearFocusTextInput>(R.id.ui_textInputEditTextStopBilanDialog)
            .apply { setBeforeClearFocus(::clearFocus) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = customView(inflater, container, savedInstanceState)
        // Set after inflating, so the dialog can be dismissed by back or an outside touch.
        isCancelable = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        displayErrorDate(view)
        // Registers again the same before-clear-focus hook already set in the lazy initializer.
        ui_textInputEditTextStopBilanDialog.setBeforeClearFocus(::clearFocus)
        // Any touch on the window's decor view goes through setupUI with clearFocus, which saves
        // the typed observation. Returning true consumes the event.
        dialog?.window?.apply { decorView.setOnTouchListener { v, event ->
            v.setupUI { clearFocus() }
            return@setOnTouchListener true
        } }
        editTextOnClickListener()
    }

    override fun clearFocus() {
        ui_textInputEditTextStopBilanDialog.clearFocus()
        // This copy is how text typed in the field reaches the validate callback; reading the
        // field alone does not update observationMessage.
        observationMessage = ui_textInputEditTextStopBilanDialog.text.toString()
    }

    /**
     * Requires the view to exist, so it only runs from onViewCreated. The duration button shows
     * nbHeure as its label.
     */
    override fun initUi() {
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStartPickerButtonStopBilanDialog).text = dateStart
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopBilanDialog).text = timeStart
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStopPickerButtonStopBilanDialog).text = dateStop
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopBilanDialog).text = timeStop
        requireView().findViewById<AppCompatButton>(R.id.ui_nbHeureStartStopBilanDialog).text = nbHeure
        setUIObservation(observationMessage)
    }

    override fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_start_stop, container, false)
        // With attachToRoot set to true, inflate returns the NestedScrollView root, not the item
        // itself. The nested buttons are still found through it.
        val viewItem = inflater.inflate(R.layout.item_dialog_stop_bilan,view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog), true)
        view.findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog).text = title
        // The listener removes itself before measuring, so the height adjustment runs once after
        // the first layout pass.
        view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val heightDialog = view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).measuredHeight
                val heightCustomLayout = view.findViewById<ConstraintLayout>(R.id.ui_stopBilanDialog).measuredHeight
                val heightTopLayout = view.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight
                val heightBottomLayout = view.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight
                val heightTotal = heightTopLayout + heightBottomLayout
                // Shrink the scrollable content when the whole dialog would not fit
                val height = if (heightDialog < (heightCustomLayout + heightTopLayout + heightBottomLayout)) (heightDialog - heightTotal) else heightCustomLayout
                val layoutParam = view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams
                layoutParam.height = height
                view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams = layoutParam
            }
        })
        view.findViewById<AppCompatButton>(R.id.ui_cancelButtonStartStopDialog).setOnClickListener {
            // Sends the field a back-key pre-IME call with no event, then hides the keyboard
            // before the dialog closes.
            ui_textInputEditTextStopBilanDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            ui_textInputEditTextStopBilanDialog.hideKeyboard()
            // When a cancel callback is supplied, it replaces the default dismiss.
            onClickCancel?.let { it() } ?: kotlin.run { dismiss() }
            resetData()
        }

        // Seconds are appended as ":00" so "dd/MM/yyyy kk:mm" values match the input pattern. Both
        // timestamps are passed on as "yyyy-MM-dd kk:mm:ss".
        view.findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog).setOnClickListener {
            ui_textInputEditTextStopBilanDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            ui_textInputEditTextStopBilanDialog.hideKeyboard()
            onClickValidate?.let {
                it(
                    convertDateLocale("$dateStart $timeStart:00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                    convertDateLocale("$dateStop $timeStop:00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                    observationMessage,
                    nbHeure
                )
            }
            // newInstance sets toDismiss to the cancel callback, so a caller that supplied one
            // also receives it after validating, in place of dismiss.
            toDismiss?.let { it() } ?: kotlin.run {
                dismiss()
            }
            resetData()
        }

        viewItem.findViewById<AppCompatButton>(R.id.ui_nbHeureStartStopBilanDialog).setOnClickListener {
            // nbHeure is split on "H" into hours and minutes, for example "2H30" gives 2 and 30,
            // and the default "0H00" gives 0 and 0. The value must therefore contain an "H".
            TimePickerDialogHelper.getDurationFromTimePicker(
                context!!,
                nbHeure.split("H")[0].toInt(),
                nbHeure.split("H")[1].toInt(),
                {},
                {
                    nbHeure = it
                    requireView().findViewById<AppCompatButton>(R.id.ui_nbHeureStartStopBilanDialog).text = it
                })
        }

        viewItem.findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopBilanDialog).setOnClickListener {
            // Disabled so a second tap cannot start another picker. The first lambda re-enables
            // the button and runs displayErrorDate again.
            requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopBilanDialog).isEnabled = false
            getTimeFromTimePicker(
                context!!,
                {
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopBilanDialog).isEnabled = true
                    displayErrorDate(view)
                },
                { timeStart = timeAfterDatePicker?: ""
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopBilanDialog).text = timeStart
                    timeAfterDatePicker = null
                }
            )
        }

        viewItem.findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopBilanDialog).setOnClickListener {
            requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopBilanDialog).isEnabled = false
            getTimeFromTimePicker(
                context!!,
                {
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopBilanDialog).isEnabled = true
                    displayErrorDate(view)
                },
                { timeStop = timeAfterDatePicker?: ""
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopBilanDialog).text = timeStop
                    timeAfterDatePicker = null
                }
            )
        }

        return view
    }

    override fun editTextOnClickListener() {
        // Done hides the keyboard, clears focus and saves the text, returning true to consume the
        // action. Other actions return false and keep default handling.
        ui_textInputEditTextStopBilanDialog.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ui_textInputEditTextStopBilanDialog.hideKeyboard()
                ui_textInputEditTextStopBilanDialog.clearFocus()
                observationMessage = ui_textInputEditTextStopBilanDialog.text.toString()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setUIObservation(pText: String) {
        // Also assigns observationMessage, so the field and the stored value start out equal.
        observationMessage = pText
        val text =  if (observationMessage.isNotEmpty()) observationMessage else ""
        ui_textInputEditTextStopBilanDialog.setText(text, TextView.BufferType.EDITABLE)
    }

    companion object {
        val TAG: String = StopBilanDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(
            pTitle: String = "",
            pDateDebut : String? = null,
            pObservation : String? = null,
            pNbHeure : String="0H00",
            pListDatesDebut : List<String> = emptyList(),
            pOnClickValidate: ((String, String, String, String) -> Unit)? = null,
            pOnClickCancel: (() -> Unit)? = null
        ) = StopBilanDialog().apply {
            // Bundle has no members with these names, so every assignment in this block lands on
            // the dialog's own properties and the bundle stays empty.
            arguments = Bundle().apply {
                title = pTitle
                onClickValidate = pOnClickValidate
                onClickCancel= pOnClickCancel
                toDismiss= pOnClickCancel
                listDatesStart = pListDatesDebut

                // The start is only derived when unset. In that case pDateDebut must be non-null
                // in "yyyy-MM-dd kk:mm:ss" and is split into a day part and an hour part.
                if(dateStart == null || timeStart == null) {
                    val dateHourStart = convertDateLocale(pDateDebut!!,"yyyy-MM-dd kk:mm:ss","dd/MM/yyyy", "kk:mm")
                    dateStart = dateHourStart.first
                    timeStart = dateHourStart.second
                }

                // The stop date and time always default to the current moment, in the same day and
                // hour formats as the start.
                val dateHourStop = getCurrentDateLocaleDayHours("dd/MM/yyyy", "kk:mm")
                dateStop = dateHourStop.first
                timeStop = dateHourStop.second
                observationMessage = pObservation?: ""
                // The value must keep the "xHyy" form that the duration picker splits on "H".
                nbHeure = pNbHeure
            }
        }
    }
}
