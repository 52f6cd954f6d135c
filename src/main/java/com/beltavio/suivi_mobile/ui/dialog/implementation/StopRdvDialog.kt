/*
 * Runs the dialog that closes an appointment session. The user picks start and stop times, types
 * an observation and an accompagnateur, and on validation the dates are reformatted and passed to
 * a callback. The state lives in static fields: the companion object here plus the base dialogs'
 * dateStart, timeStart, dateStop, timeStop and observationMessage. So newInstance must fill that
 * state before the dialog is shown, and resetData clears it after cancel or validate. customView
 * inflates the layout and wires the buttons; onViewCreated then copies the state into the widgets
 * and hooks focus handling so typed text is written back into the fields.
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
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.ui.dialog.BaseCancelValidDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStartDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStopDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusEditText
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

class StopRdvDialog : BaseStopDialog() {
    /**
     * Lazy lookup through view!!, so it must not be touched before the view exists; it keeps the
     * widget found on first access.
     */
    val ui_textInputEditTextStopRdvDialog: ClearFocusTextInput by lazy {
        view!!.findViewById<ClearFocusTextInput>(R.id.ui_textInputEditTextStopRdvDialog)
            .apply {
                setBeforeClearFocus(this@StopRdvDialog::clearFocus)
            }
    }

    /**
     * Inside apply the receiver is a View, which has no isCancelable, so this sets the
     * DialogFragment's property and lets back or an outside touch dismiss the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = customView(inflater, container, savedInstanceState).apply { isCancelable = true}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // Runs once with the initial dates, and again each time a time picker closes.
        displayErrorDate(view)
        ui_textInputEditTextStopRdvDialog.setBeforeClearFocus { clearFocus() }
        requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).setBeforeClearFocus { clearFocus() }
        // A touch anywhere on the window runs setupUI with clearFocus, which saves both fields
        // into state; returning true consumes the touch.
        dialog?.window?.decorView?.setOnTouchListener {
                v, _ ->
            v.setupUI { clearFocus()  }
            return@setOnTouchListener true
        }
        editTextOnClickListener()
    }

    override fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_start_stop, container, false)
        // With attachToRoot true, inflate returns the root passed in, so this value is the
        // NestedScrollView itself; later lookups of the stop fields go through it.
        val nestedScrolliewStartDialog = inflater.inflate(R.layout.item_dialog_stop_rdv, view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog), true)
        // Temporary title; initUi replaces it with getTitle(idSession).
        view.findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog).text = BaseStopDialog.title

        // One-shot listener, removed on its first call, so it sizes the scroll view once after the
        // first measure. Example: the dialog is 1000 high, the content 900, top 100 and bottom
        // 100. The sum 1100 exceeds 1000, so the scroll view gets 800 and scrolls. With content
        // 600 the sum is 800, and it gets exactly 600.
        view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val maxHeight = view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).measuredHeight
                val restHeight = view.findViewById<ConstraintLayout>(R.id.ui_stopRdvDialog).measuredHeight + view.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight + view.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight
                val height = if (maxHeight < restHeight) {
                    maxHeight - (view.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight + view.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight)
                } else {
                    view.findViewById<ConstraintLayout>(R.id.ui_stopRdvDialog).measuredHeight
                }
                val params = view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams
                params.height = height
                view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams = params
            }
        })
        // Cancel sends a back key with a null event and hides the keyboard for both fields, then
        // runs onClickCancel if set or dismisses. If onClickCancel is set, this code does not
        // dismiss the dialog.
        view.findViewById<AppCompatButton>(R.id.ui_cancelButtonStartStopDialog).setOnClickListener{
            ui_textInputEditTextStopRdvDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            ui_textInputEditTextStopRdvDialog.hideKeyboard()
            nestedScrolliewStartDialog.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            nestedScrolliewStartDialog.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).hideKeyboard()
            onClickCancel?.let { it() } ?: run {
                this@StopRdvDialog.dismiss()
            }
            this@StopRdvDialog.resetData()
        }

        // Validate hides both keyboards, then calls onClickValidate with the stored
        // observationMessage and accompagnateur. Those fields hold whatever the last Done action
        // or clearFocus wrote into them.
        view.findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog).setOnClickListener{
            ui_textInputEditTextStopRdvDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            ui_textInputEditTextStopRdvDialog.hideKeyboard()
            nestedScrolliewStartDialog.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            nestedScrolliewStartDialog.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).hideKeyboard()
            onClickValidate?.let {
                it(
                    convertDateLocale("$dateStart $timeStart:00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                    convertDateLocale("$dateStop $timeStop:00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                    observationMessage,
                    accompagnateur)
            }
            // newInstance sets toDismiss to the same cancel callback, so a caller's cancel
            // listener also runs after validation; without one the dialog dismisses itself.
            toDismiss?.let { it() } ?: run {
                this@StopRdvDialog.dismiss()
            }
            this@StopRdvDialog.resetData()
        }

        // The button stays disabled while the picker is open, so a second tap cannot open another
        // picker. The first lambda re-enables it and refreshes the date error; the second stores
        // the picked time.
        nestedScrolliewStartDialog.findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopRdvDialog).setOnClickListener {
            this@StopRdvDialog.requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopRdvDialog)
                .isEnabled = false
            getTimeFromTimePicker(context!!, {
                this@StopRdvDialog.requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopRdvDialog).isEnabled = true
                displayErrorDate(view)
            }){
                // A null picked time stores an empty string; clearing timeAfterDatePicker keeps
                // the stop picker from reusing this value.
                timeStart = timeAfterDatePicker ?: ""
                this@StopRdvDialog.requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopRdvDialog).text = timeStart
                timeAfterDatePicker = null
            }
        }

        // Same flow as the start picker, but writes timeStop.
        nestedScrolliewStartDialog.findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopRdvDialog).setOnClickListener {
            this@StopRdvDialog.requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopRdvDialog)
                .isEnabled = false
            getTimeFromTimePicker(context!!, {
                this@StopRdvDialog.requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopRdvDialog).isEnabled = true
                displayErrorDate(view)
            }){
                timeStop = timeAfterDatePicker ?: ""
                this@StopRdvDialog.requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopRdvDialog).text = timeStop
                timeAfterDatePicker = null
            }
        }
        return view
    }

    /**
     * Needs the view through requireView, so it runs from onViewCreated; it pushes the static
     * state into every widget and sets the title by session type.
     */
    override fun initUi() {
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStartPickerButtonStopRdvDialog).text = dateStart
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopRdvDialog).text = timeStart
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStopPickerButtonStopRdvDialog).text = dateStop
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopRdvDialog).text = timeStop
        setUIObservation(observationMessage)
        requireView().findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog).text = getTitle(idSession)
        requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).setText(accompagnateur, TextView.BufferType.EDITABLE)
    }

    /**
     * The base reset clears the shared start state; this clears the stop-specific fields and puts
     * idSession back on RDV_PREALABLE. Both buttons call it after their callbacks, so the next
     * newInstance starts from empty data.
     */
    override fun resetData() {
        super.resetData()
        dateStop = null
        timeStop = null
        onClickValidate = null
        accompagnateur = ""
        idSession = EnumSeanceTypeParent.RDV_PREALABLE.id
    }

    /**
     * Done on either field hides the keyboard, clears focus and copies the text into state,
     * returning true to consume the action; any other action returns false and keeps the default
     * handling.
     */
    override fun editTextOnClickListener() {
        requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).setOnEditorActionListener{  v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this@StopRdvDialog.requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).hideKeyboard()
                this@StopRdvDialog.requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).clearFocus()
                accompagnateur = this@StopRdvDialog.requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).text.toString()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        ui_textInputEditTextStopRdvDialog.setOnEditorActionListener{  v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ui_textInputEditTextStopRdvDialog.hideKeyboard()
                ui_textInputEditTextStopRdvDialog.clearFocus()
                observationMessage = getUIObservation()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Syncs both fields into state; the outside-touch handler and the beforeClearFocus hooks call
     * it.
     */
    override fun clearFocus() {
        this@StopRdvDialog.requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).clearFocus()
        accompagnateur = this@StopRdvDialog.requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStopRdvDialog).text.toString()
        ui_textInputEditTextStopRdvDialog.clearFocus()
        observationMessage = getUIObservation()
    }

    /**
     * Stores the text and shows it in the observation field as editable text.
     */
    private fun setUIObservation(pText: String){
        observationMessage = pText
        ui_textInputEditTextStopRdvDialog.setText(if (observationMessage.isNotEmpty()) observationMessage else "", TextView.BufferType.EDITABLE)
    }

    private fun getUIObservation(): String  = ui_textInputEditTextStopRdvDialog.text.toString()

    /**
     * Maps the session id to a title string; any unknown id falls back to the prealable title.
     */
    private fun getTitle(idSession: Int): String {
        return if (idSession == EnumSeanceTypeParent.RDV_PREALABLE.id) {
            resources.getString(R.string.stop_rvp_prealable)
        } else if (idSession == EnumSeanceTypeParent.RDV_PEDAGO_THEORIQUE.id) {
            resources.getString(R.string.stop_rvp_theorique)
        } else if (idSession == EnumSeanceTypeParent.RDV_PEDAGO_PRATIQUE.id) {
            resources.getString(R.string.stop_rvp_pratique)
        } else {
            resources.getString(R.string.stop_rvp_prealable)
        }
    }

    /**
     * Companion fields are static and shared by every StopRdvDialog, so newInstance and resetData
     * define what any open instance shows.
     */
    companion object {
        /**
         * Called on validation with the start date, the stop date, the observation and the accompagnateur
         */
        private var onClickValidate: ((dateDebut: String, dateFin: String, messageObservation: String, accompagnateur: String) -> Unit)? = null
        private var idSession: Int = EnumSeanceTypeParent.RDV_PREALABLE.id
        private var accompagnateur: String = ""

        /**
         * To start dialog.
         * @param pTitle The dialog title
         * @param pDateDebut (year-month-day hours:minutes:seconds) The begin date.
         * @param pObservation Intern comment
         * @param pOnClickValidate  Listener called on valid button click
         * @param pOnClickCancel Listener called on cancel button click and after validation
         *
         */
        @JvmStatic
        fun newInstance(
            pTitle: String = "",
            pDateDebut: String? = null,
            pIdSession: Int,
            pObservation: String? = null,
            pListDatesDebut: List<String> = emptyList(),
            pAccompagnateur: String? = null,
            pOnClickValidate: ((dateDebut: String, dateFin: String, messageObservation: String, accompagnateur: String) -> Unit)? = null,
            pOnClickCancel: (() -> Unit)? = null
        ): StopRdvDialog = StopRdvDialog().apply {
            // The arguments bundle stays empty; every value goes into the static fields below.
            arguments = Bundle()
            title = pTitle
            onClickValidate = pOnClickValidate
            onClickCancel = pOnClickCancel
            toDismiss = pOnClickCancel
            listDatesStart = pListDatesDebut
            // Local copies allow the null check. Start values already set elsewhere are kept;
            // otherwise pDateDebut must be non-null, or !! throws. It is then split into a
            // day-month-year date and an hour:minute time.
            val dateStart = dateStart
            val timeStart = timeStart
            if (dateStart == null || timeStart == null) {
                val dateTimeStart = convertDateLocale(pDateDebut!!, "yyyy-MM-dd kk:mm:ss", "dd/MM/yyyy", "kk:mm")
                BaseStartDialog.dateStart = dateTimeStart.first
                BaseStartDialog.timeStart = dateTimeStart.second
            }
            // The stop date and time default to the current moment, in the same two formats as the
            // start.
            val dateTimeStop = getCurrentDateLocaleDayHours("dd/MM/yyyy", "kk:mm")
            dateStop = dateTimeStop.first
            timeStop = dateTimeStop.second
            observationMessage = pObservation ?: ""
            // A null observation or accompagnateur is stored as empty text, so the string fields
            // are never null.
            accompagnateur = pAccompagnateur ?: ""
            idSession = pIdSession
        }
    }
}
