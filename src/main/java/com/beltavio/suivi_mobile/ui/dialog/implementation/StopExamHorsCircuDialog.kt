/*
 * Shows a dialog that closes an off-circuit exam: it collects start and stop date/time, fall and
 * refusal checkboxes, and an observation, and shows whether the result counts as passed.
 * newInstance fills the inherited state fields before the view exists; customView builds the
 * layout and wires the listeners; onViewCreated then copies that state into the widgets. The
 * checkboxes, pickers and text field write back into the same fields. Validate converts both dates
 * to "yyyy-MM-dd kk:mm:ss" and passes everything to the validate callback. The note shown is
 * forced to "C" while either checkbox is ticked and restored from noteTemp once both are cleared.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.getCurrentDateLocaleDayHours
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.ui.dialog.BaseStopExamHorsCircuDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

class StopExamHorsCircuDialog : BaseStopExamHorsCircuDialog() {

    companion object {
        val TAG : String = StopExamHorsCircuDialog::class.java.simpleName
        /**
         * Companion-level, so every instance shares it: it keeps the note passed to the latest
         * newInstance call, so the checkbox listeners can restore it once fall and refusal are
         * both unchecked.
         */
        @JvmStatic
        var noteTemp : String = "C"

        @JvmStatic
        fun newInstance(pTitle : String = "", pDateDebut : String? = null,
                        pObservation : String? = null, pIsReussi: Boolean = false, pNote: String = "C", pListDatesDebut : List<String> = emptyList(),
                        pOnClickValidate : ((pDateDebut : String, pDateFin : String, pMessageObservation: String, pReussi: Boolean, pNote: String, pIsChute : Boolean, pIsRefuse : Boolean) -> Unit)? = null,
                        pOnClickCancel : (() -> Unit)? = null) : StopExamHorsCircuDialog {

            return StopExamHorsCircuDialog().apply {

                val bundle = Bundle()

                title = pTitle
                onClickValidate = pOnClickValidate
                onClickCancel = pOnClickCancel
                toDismiss = pOnClickCancel
                listDatesStart = pListDatesDebut

                // pDateDebut is force-unwrapped here, so a null start date throws whenever this
                // branch runs.
                if(dateStart == null || timeStart == null) {
                    val pair = convertDateLocale(pDateDebut!!, "yyyy-MM-dd kk:mm:ss", "dd/MM/yyyy", "kk:mm")
                    dateStart = pair.first
                    timeStart = pair.second
                }

                val pair = getCurrentDateLocaleDayHours("dd/MM/yyyy", "kk:mm")
                dateStop = pair.first
                timeStop = pair.second

                observationMessage = pObservation ?: ""
                isReussi = pIsReussi
                note = pNote
                noteTemp = pNote

                arguments = bundle
            }
        }
    }

    //region ui_items
    val ui_textInputEditTextStopExamHorsCircuDialog: ClearFocusTextInput by lazy { view!!.findViewById<ClearFocusTextInput>(R.id.ui_textInputEditTextStopExamHorsCircuDialog).also {
        it.setBeforeClearFocus(::clearFocus) } }

    //endregion ui_items

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = customView(inflater, container, savedInstanceState).also {
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUi must run before displayErrorDate so the start and stop buttons already show the
        // dates being checked.
        initUi()
        displayErrorDate(view)
        ui_textInputEditTextStopExamHorsCircuDialog.setBeforeClearFocus(::clearFocus)

        // Returns true, so every touch reaching the window's decor view is consumed here after
        // setupUI is given clearFocus.
        dialog?.window?.decorView?.setOnTouchListener { pView, _ -> pView.setupUI(myFunction = ::clearFocus); true }
        editTextOnClickListener()
    }

    /**
     * Keeps observationMessage in step with the text field whenever focus leaves it; validate
     * sends that field, not the live text.
     */
    override fun clearFocus() {
        ui_textInputEditTextStopExamHorsCircuDialog.clearFocus()
        observationMessage = ui_textInputEditTextStopExamHorsCircuDialog.text.toString()
    }

    override fun initUi() {
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStartPickerButtonStopExamHorsCircuDialog).text = dateStart
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamHorsCircuDialog).text = timeStart

        requireView().findViewById<AppCompatButton>(R.id.ui_dateStopPickerButtonStopExamHorsCircuDialog).text = dateStop
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamHorsCircuDialog).text = timeStop

        requireView().findViewById<CheckBox>(R.id.ui_checkBoxChuteStopExamHorsCircuDialog).isChecked = isChute
        requireView().findViewById<CheckBox>(R.id.ui_checkBoxRefusStopExamHorsCircuDialog).isChecked = isRefuse

        // si chute ou refus => pas Reussi !!
        isReussi = !(isChute || isRefuse || note!!.toUpperCase() == "C")

        // The pair gives a string resource and a colour resource; the same colour is used for both
        // the verdict label and the note.
        val insuff = setinsuffisantReussi()
        requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamHorsCircuDialog).text = resources.getString(insuff.first)
        requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamHorsCircuDialog).setTextColor(resources.getColorThemeNull(insuff.second))
        requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamHorsCircuDialog).text = note
        requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamHorsCircuDialog).setTextColor(resources.getColorThemeNull(insuff.second))
        setUIObservation(observationMessage)
    }

    /**
     * The shared start/stop shell is inflated first; the exam-specific content is then inflated
     * straight into its NestedScrollView (attachToRoot true).
     */
    override fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dialog_start_stop, container, false).apply {

        inflater.inflate(R.layout.item_dialog_stop_exam_hors_circu, findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog), true)

        findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog).let {
            it.text = title
        }

        val view : View = this

        findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                // Removed at once, so the height fix runs only on the first layout pass.
                this@apply.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialogHeight = this@apply.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).measuredHeight
                val scrollViewHeight = this@apply.findViewById<ConstraintLayout>(R.id.ui_stopExamHorsCircuDialog).measuredHeight
                val topHeight = this@apply.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight
                val bottomHeight = this@apply.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight

                val heightAll = scrollViewHeight + topHeight + bottomHeight

                // Caps the scroll area so the header and footer stay visible. Example: a dialog of
                // 800 px with content of 700, top of 100 and bottom of 100 totals 900 > 800, so
                // the scroll view gets 800 - 200 = 600; if everything fits, it keeps the content
                // height.
                val newHeight = if(dialogHeight < heightAll) {
                    dialogHeight - (topHeight + bottomHeight)
                } else {
                    scrollViewHeight
                }

                val params = this@apply.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams
                params.height = newHeight
                this@apply.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams = params
            }
        })

        findViewById<CheckBox>(R.id.ui_checkBoxChuteStopExamHorsCircuDialog).setOnCheckedChangeListener { _, checked ->
            isChute = checked
            // Either box forces the note to "C"; unticking both restores noteTemp. The refusal
            // listener below repeats the same steps so the two stay symmetric.
            note = if(!isChute && !isRefuse) noteTemp else "C"

            // si chute ou refus => pas Reussi !!
            isReussi = !(isChute || isRefuse || note!!.toUpperCase() == "C")

            val insuff = setinsuffisantReussi()
            requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamHorsCircuDialog).text = this@StopExamHorsCircuDialog.resources.getString(insuff.first)
            requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamHorsCircuDialog).setTextColor(this@StopExamHorsCircuDialog.resources.getColorThemeNull(insuff.second))
            requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamHorsCircuDialog).text = note
            requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamHorsCircuDialog).setTextColor(this@StopExamHorsCircuDialog.resources.getColorThemeNull(insuff.second))
        }

        findViewById<CheckBox>(R.id.ui_checkBoxRefusStopExamHorsCircuDialog).setOnCheckedChangeListener { _, checked ->
            isRefuse = checked
            note = if(!isChute && !isRefuse) noteTemp else "C"

            // si chute ou refus => pas Reussi !!
            isReussi = !(isChute || isRefuse || note!!.toUpperCase() == "C")

            val insuff = setinsuffisantReussi()
            requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamHorsCircuDialog).text = this@StopExamHorsCircuDialog.resources.getString(insuff.first)
            requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamHorsCircuDialog).setTextColor(this@StopExamHorsCircuDialog.resources.getColorThemeNull(insuff.second))
            requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamHorsCircuDialog).text = note
            requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamHorsCircuDialog).setTextColor(this@StopExamHorsCircuDialog.resources.getColorThemeNull(insuff.second))
        }

        //region button(s)
        findViewById<AppCompatButton>(R.id.ui_cancelButtonStartStopDialog).setOnClickListener {
            // Sends a back key to the field before hiding the keyboard, so the field goes through
            // its own back-key handling first.
            ui_textInputEditTextStopExamHorsCircuDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            ui_textInputEditTextStopExamHorsCircuDialog.hideKeyboard()
            // A set callback returns Unit, which is never null, so only it runs and dismiss()
            // after ?: is skipped. Without a callback, the dialog dismisses itself. resetData runs
            // in both cases.
            onClickCancel?.let {

                it() ?:
                        dismiss()

            } ?: run {
                dismiss()
            }

            resetData()
        }

        findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog).setOnClickListener {
            ui_textInputEditTextStopExamHorsCircuDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
            ui_textInputEditTextStopExamHorsCircuDialog.hideKeyboard()
            // Each date and time pair is joined as "dd/MM/yyyy kk:mm" plus ":00" and converted
            // back to the "yyyy-MM-dd kk:mm:ss" form that newInstance takes in.
            onClickValidate?.invoke(convertDateLocale(dateStart + " " + timeStart + ":00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                convertDateLocale(dateStop + " " + timeStop + ":00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                observationMessage, isReussi, note, isChute, isRefuse)

            toDismiss?.let {

                it() ?:
                        dismiss()

            } ?: run {
                dismiss()
            }

            resetData()
        }
        //endregion button(s)

        //region time picker button(s)
        findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamHorsCircuDialog).setOnClickListener {
            // The button is disabled while the picker is open so a second tap cannot open another
            // one. funcOnDismiss enables it again and repeats the date check with the new value.
            requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamHorsCircuDialog).isEnabled = false
            getTimeFromTimePicker(this@StopExamHorsCircuDialog.context!!, funcOnDismiss = {

                requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamHorsCircuDialog).isEnabled = true
                displayErrorDate(view)

            }) {
                // The picker stores its result in timeAfterDatePicker. A null result becomes an
                // empty time, and the field is cleared so a later picker cannot reuse the value.
                timeStart = timeAfterDatePicker ?: ""
                requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamHorsCircuDialog).text = timeStart
                timeAfterDatePicker = null
            }
        }

        findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamHorsCircuDialog).setOnClickListener {
            requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamHorsCircuDialog).isEnabled = false
            getTimeFromTimePicker(this@StopExamHorsCircuDialog.context!!, funcOnDismiss = {

                requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamHorsCircuDialog).isEnabled = true
                displayErrorDate(view)

            }) {
                // Same flow as the start picker, but writes timeStop.
                timeStop = timeAfterDatePicker ?: ""
                requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamHorsCircuDialog).text = timeStop
                timeAfterDatePicker = null
            }
        }
        //endregion time picker button(s)
    }

    /**
     * Returns the verdict text and colour as a pair: "reussi" with cepc_3_dark when passed,
     * otherwise "insuffisant" with cepc_elimine_dark.
     */
    private fun setinsuffisantReussi() = Pair(
        if (isReussi) R.string.reussi else R.string.insuffisant,
        if (isReussi) R.color.cepc_3_dark else R.color.cepc_elimine_dark
    )

    override fun editTextOnClickListener() {

        ui_textInputEditTextStopExamHorsCircuDialog.setOnEditorActionListener { _, actionId, _ ->
            var handle = false
            // Only the Done action is handled. It hides the keyboard, clears focus and saves the
            // text. Other actions return false, so the default editor behaviour applies.
            when (actionId) {
                 EditorInfo.IME_ACTION_DONE -> {
                     handle = true
                     ui_textInputEditTextStopExamHorsCircuDialog.hideKeyboard()
                     ui_textInputEditTextStopExamHorsCircuDialog.clearFocus()
                     observationMessage = ui_textInputEditTextStopExamHorsCircuDialog.text.toString()
                 }
             }
            handle
        }
    }

    /**
     * Stores the text and puts it in the field as editable text, so the field and
     * observationMessage start out equal.
     */
    private fun setUIObservation(pText : String) {
        observationMessage = pText
        val message = if(observationMessage!!.isNotEmpty()) observationMessage else ""
        ui_textInputEditTextStopExamHorsCircuDialog.setText(message, TextView.BufferType.EDITABLE)
    }
}
