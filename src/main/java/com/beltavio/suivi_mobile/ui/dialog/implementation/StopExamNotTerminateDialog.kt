/*
 * Builds and runs a dialog that records an exam stopped before it ends: start and stop date and
 * time, a stop reason picked from a radio group, elimination notes and a free-text observation.
 * `newInstance` seeds the shared dialog state, and `onCreateView` inflates the layout and wires
 * the buttons through `customView`. `onViewCreated` then fills the widgets through `initUi` and
 * hooks up the text field. The selected reason lives in the companion's `checkItem`, which is
 * shared by all instances. It is set by the radio listener and by `initUi`, read on validate, and
 * cleared by `resetData` after either button closes the dialog.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumTypeArret
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.getCurrentDateLocaleDayHours
import com.beltavio.suivi_mobile.ui.dialog.BaseStopExamDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

class StopExamNotTerminateDialog : BaseStopExamDialog(){
    /**
     * Resolved lazily from `view!!`, so the first access must come after the view exists, which
     * here is during `onViewCreated`. On creation it registers `clearFocus` so the typed
     * observation is saved before the field loses focus.
     */
    val ui_textInputEditTextStopExamNotTerminateDialog  by lazy{
        return@lazy view!!.findViewById<ClearFocusTextInput>(R.id.ui_textInputEditTextStopExamNotTerminateDialog).also{
            it.setBeforeClearFocus(::clearFocus)
        }
    }
    companion object {
        /**
         * Class simple name, usable as a fragment tag.
         */
        val TAG: String = StopExamNotTerminateDialog::class.java.simpleName
        ///Position et libellé du motif sélectionné
        @JvmStatic
        var checkItem : Pair<Int,String> =  Pair(first = -1, second = "")
        /**
         * Seeds the state for a new dialog and returns it. When `dateStart` or `timeStart` is
         * still null, `pDateDebut` must be non-null and in `yyyy-MM-dd kk:mm:ss` form, or `!!`
         * throws. The stop date and time always start at the current moment. `pOnClickCancel`
         * serves both as the cancel action and as the dismiss action run after validation.
         */
        @JvmStatic
        fun newInstance(
            ptitle : String = "",
            pDateDebut: String? = null,
            pObservation: String? = null,
            pIsReussi: Boolean = false,
            pNote: Float = 0f,
            pListDatesDebut: List<String> = listOf(),
            pEliminatoire: String? = null,
            pOnClickValidate: ((pDateDebut: String,
                                pDateFin: String,
                                pObservation: String,
                                pObservationGeneral: String,
                                pIsReussi: Boolean,
                                pNote: Float,
                                pTypeArret: String,
                                pMotifNonTerminer: Int?) -> Unit)? = null,
            pOnClickCancel: (() -> Unit)? = null
        ) :StopExamNotTerminateDialog {
            val dialog = StopExamNotTerminateDialog()
            dialog.arguments = Bundle().apply {
                title = ptitle
                onClickValidate = pOnClickValidate
                onClickCancel = pOnClickCancel
                toDismiss = pOnClickCancel
                listDatesStart = pListDatesDebut
                // Splits the stored start into a `dd/MM/yyyy` date and a `kk:mm` time. The start
                // is only converted when either part is missing, so a start already set is kept.
                if(dateStart == null  || timeStart == null)
                    when(val pair = convertDateLocale(pDateDebut!!,"yyyy-MM-dd kk:mm:ss","dd/MM/yyyy","kk:mm")){
                        else ->{
                            dateStart = pair.first
                            timeStart  = pair.second
                        }
                    }
                // The stop defaults to now, formatted the same way as the start so both pairs can
                // be converted back together on validate.
                when(val pair = getCurrentDateLocaleDayHours("dd/MM/yyyy","kk:mm")){
                    else ->{
                        dateStop = pair.first
                        timeStop  = pair.second
                    }
                }
                // The regex strips `<p dir="ltr"` plus any run of `>`, and `</p` plus any run of
                // `>`. For example, `<p dir="ltr">Pluie</p>` becomes `Pluie`, and null becomes an
                // empty string.
                observationMessage = pObservation?.replace(("<p dir=\"ltr\">*|</p>*").toRegex(),"") ?: ""
                eliminatoire = pEliminatoire?.replace(("<p dir=\"ltr\">*|</p>*").toRegex(),"") ?: ""
                isReussi = pIsReussi
                note = pNote
                // This dialog always reports the interruption stop type.
                typeArret = EnumTypeArret.INTERRUPTION.stringId
            }
            return dialog
        }
    }
    /**
     * Delegates the whole layout to `customView` and lets the dialog close on back or outside
     * touch.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = customView(inflater,container,savedInstanceState).also{
        isCancelable = true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `initUi` must run before `displayErrorDate` so the date buttons already show the stored
        // values.
        initUi()
        displayErrorDate(view)
        ui_textInputEditTextStopExamNotTerminateDialog.setBeforeClearFocus(::clearFocus)
        // Any touch on the window background runs `setupUI` with `clearFocus`, and the touch is
        // consumed by returning true.
        dialog?.window?.decorView?.setOnTouchListener{ view, _ ->
            view.setupUI(::clearFocus)
            true
        }
        editTextOnClickListener()
    }
    override fun customView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_start_stop,container,false)
        // With attachToRoot true, inflate returns the scroll view itself. Later lookups on
        // `uiItemDialog` therefore search the inserted item layout.
        val uiItemDialog = inflater.inflate(R.layout.item_dialog_stop_exam_not_terminate,view.findViewById(R.id.ui_nestedScrollViewStartStopDialog),true)
        view.findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog).also{
            it.text = title
        }
      view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).also {
            // Runs once, after the first layout pass, because it unregisters itself at once. It
            // sizes the scroll view so the header and buttons stay visible.
            it.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).also {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    }
                    val heightDialog = view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).measuredHeight
                    val heightItem = view.findViewById<ConstraintLayout>(R.id.ui_stopExamNotTerminateDialog).measuredHeight
                    val heightTop = view.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight
                    val heightBottom = view.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight
                    // For example, with dialog 800, top 100, bottom 120 and item 700: 800 < 920,
                    // so the scroll view gets 580 and its content scrolls. With item 400: 800 <
                    // 620 is false, so it gets 400.
                    val heightUiRecyclerView = when{
                        heightDialog  < heightItem + heightTop + heightBottom -> heightDialog  - (heightTop + heightBottom)
                        else -> heightItem
                    }
                    val nestedScrollView = view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog)

                    val params = nestedScrollView.layoutParams
                    params.height = heightUiRecyclerView
                    view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams = params
                }

            })
        }
        view.apply{
            findViewById<AppCompatButton>(R.id.ui_cancelButtonStartStopDialog).also {
                it.setOnClickListener{
                    // Sends a back key to the field's pre-IME handler and hides the keyboard
                    // before leaving.
                    ui_textInputEditTextStopExamNotTerminateDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK,null)
                    ui_textInputEditTextStopExamNotTerminateDialog.hideKeyboard()
                    // Falls back to a plain dismiss when no cancel callback was given. `resetData`
                    // then clears the shared selection.
                    onClickCancel?.invoke() ?: run { dismiss() }
                    resetData()
                }
            }
            }
        view.apply{
            findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog).also {
                it.setOnClickListener{
                    ui_textInputEditTextStopExamNotTerminateDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK,null)
                    ui_textInputEditTextStopExamNotTerminateDialog.hideKeyboard()
                    // Keeps the raw observation for the general-observation argument. A newline is
                    // then prefixed to the copy used in the combined text.
                    obsvervationGeneral = observationMessage
                    observationMessage = when{
                        observationMessage != "" -> "\n${observationMessage}"
                        else -> ""
                    }
                    // Dates go from `dd/MM/yyyy` plus `kk:mm` (with `:00` added for seconds) to
                    // `yyyy-MM-dd kk:mm:ss`. The third argument joins the reason, a blank line, an
                    // optional elimination block and the observation. For example, reason `Panne`,
                    // no eliminations and observation `Pluie` give `Panne\n\n\nPluie`. The reason
                    // index is sent one-based: index 0 gives 1, and no selection (-1) gives 0.
                    onClickValidate?.invoke(convertDateLocale("$dateStart $timeStart:00","dd/MM/yyyy kk:mm:ss","yyyy-MM-dd kk:mm:ss"),
                        convertDateLocale("$dateStop $timeStop:00","dd/MM/yyyy kk:mm:ss","yyyy-MM-dd kk:mm:ss"),
                        "${checkItem.second}\n\n${when{
                            eliminatoire.isNotBlank() -> "ELIMINATOIRE(S) :\n${eliminatoire}\n"
                            else -> ""
                        }}${observationMessage}",
                        obsvervationGeneral,
                        isReussi,
                        note,
                        typeArret,
                        checkItem.first + 1
                    )
                    // Runs the dismiss callback, or a plain dismiss when there is none, and then
                    // clears the shared data.
                    toDismiss?.invoke() ?: run { dismiss() }
                    resetData()
                }
            }
            }
        uiItemDialog.apply {
            // Stores the position and label of the newly checked radio button in the shared
            // `checkItem`. Validation reads that value later.
            findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).setOnCheckedChangeListener { _, checkedId ->
                val radio: RadioButton = requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).findViewById(checkedId)
                val indexRadio =  requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).indexOfChild(radio)
                val btn: RadioButton = requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).getChildAt(indexRadio) as RadioButton
                val selection: String = btn.text.toString()
                checkItem = Pair(indexRadio, selection)
            }
        }

        uiItemDialog.apply { 
            // Each time button is disabled while its picker is open, which blocks a second picker.
            // The button is re-enabled on dismiss, and `displayErrorDate` runs again on the dialog
            // root view.
            findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamNotTerminateDialog).let {
                it.setOnClickListener {
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamNotTerminateDialog).isEnabled = false
                    getTimeFromTimePicker(
                        this@StopExamNotTerminateDialog.context!!,
                        funcOnDismiss = {
                            requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamNotTerminateDialog).isEnabled = true
                            displayErrorDate(view)
                        },
                        func = {
                            timeStart = timeAfterDatePicker ?: ""
                            requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamNotTerminateDialog).also {
                                it.text = timeStart

                            }
                            timeAfterDatePicker = null
                        })
                }
            }
        }
        uiItemDialog.apply {
            // Same flow as the start time picker, but it writes `timeStop` and the stop time
            // button.
            findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamNotTerminateDialog).let {
                it.setOnClickListener {
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamNotTerminateDialog).isEnabled = false
                    getTimeFromTimePicker(
                        this@StopExamNotTerminateDialog.context!!,
                        funcOnDismiss = {
                            requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamNotTerminateDialog).isEnabled = true
                            displayErrorDate(view)
                        },
                        func = {
                            timeStop = timeAfterDatePicker ?: ""
                            requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamNotTerminateDialog).also {
                                it.text = timeStop

                            }
                            timeAfterDatePicker = null
                        })
                }
            }
        }
        return view
    }
    /**
     * Pushes the stored dates, times and observation into the widgets. It also rebuilds
     * `checkItem` from whichever radio button is currently checked, and falls back to (-1, "")
     * when none is checked.
     */
    override fun initUi(){
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStartPickerButtonStopExamNotTerminateDialog).also{
            it.text  = dateStart
        }
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamNotTerminateDialog).also{
            it.text  = timeStart
        }
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStopPickerButtonStopExamNotTerminateDialog).also{
            it.text  = dateStop

        }
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamNotTerminateDialog).also{
            it.text  = timeStop

        }
        var position = -1

        val selection : String = when{
            requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).checkedRadioButtonId != -1 ->{
                val id: Int = requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).checkedRadioButtonId
                val radioButton: RadioButton = requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).findViewById(id)
                position = requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).indexOfChild(radioButton)
                val btn: RadioButton = requireView().findViewById<RadioGroup>(R.id.ui_radioGroupStopExamNotTerminateDialog).getChildAt(position) as RadioButton
                btn.text.toString()
            }
            else -> ""
        }
        when {
            // The elimination text and its title are shown only when the text is not blank.
            !eliminatoire.isBlank() && eliminatoire.isNotEmpty() ->{
                requireView().findViewById<AppCompatTextView>(R.id.ui_eliminatoireStopExamNotTerminateDialog).also {
                    it.text = eliminatoire
                    it.visibility = View.VISIBLE
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_eliminatoireTitreStopExamNotTerminateDialog).also {
                    it.visibility = View.VISIBLE
                }
            }

        }
        checkItem = Pair(position, selection )
        setUIObservation(observationMessage)
    }
    /**
     * When the keyboard's Done action fires, the field hides the keyboard and drops focus, and its
     * text is saved into `observationMessage`. The event is consumed only for that action.
     */
    override fun editTextOnClickListener(){
        ui_textInputEditTextStopExamNotTerminateDialog.setOnEditorActionListener{ _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    ui_textInputEditTextStopExamNotTerminateDialog.hideKeyboard()
                    ui_textInputEditTextStopExamNotTerminateDialog.clearFocus()
                    observationMessage  = UIObservation
                    true
                }
                else -> false
            }
        }
    }
    /**
     * `checkItem` lives in the companion, so it must be cleared here explicitly, or the next
     * dialog would open with this reason selected.
     */
    override fun resetData(){
        super.resetData()
        checkItem = Pair(-1,"")
    }
    /**
     * Passed as the field's before-clear-focus hook and as the touch handler's action. Each path
     * clears focus and then copies the field's text into `observationMessage`.
     */
    override fun clearFocus(){
        ui_textInputEditTextStopExamNotTerminateDialog.clearFocus()
        observationMessage = UIObservation
    }
    /**
     * Stores the text as the current observation and shows it in the field as editable text.
     */
    private fun  setUIObservation(pText : String) {
        observationMessage = pText
        val text = when{
            observationMessage.isNotEmpty() -> observationMessage
            else -> ""
        }
        ui_textInputEditTextStopExamNotTerminateDialog.setText(text, TextView.BufferType.EDITABLE)
    }
    /**
     * Reads the field's current text on each access, so callers get what is typed at that moment.
     */
    private val UIObservation get() =
        ui_textInputEditTextStopExamNotTerminateDialog.text.toString()
}
