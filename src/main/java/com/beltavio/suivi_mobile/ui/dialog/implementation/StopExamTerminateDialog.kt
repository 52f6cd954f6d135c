/*
 * A dialog for ending an exam: it shows the start and stop times, the mark out of 31, the pass or
 * fail label, any eliminating faults and an editable observation, then reports them through a
 * callback. `newInstance` seeds the state this class shares with `BaseStopExamDialog` (dates,
 * times, note, observation, stop type). `onCreateView` builds the views through `customView`, and
 * `onViewCreated` then fills them through `initUi`. The observation field writes its text back
 * into `observationMessage` whenever focus is cleared or Done is pressed. The Valid button reads
 * that shared state, converts both date-times to `yyyy-MM-dd kk:mm:ss` and passes everything to
 * `onClickValidate`.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.beltavio.suivi_mobile.core.config.EnumTypeArret
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.getCurrentDateLocaleDayHours
import com.beltavio.suivi_mobile.ui.dialog.BaseCancelValidDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStartDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStopDialog
import com.beltavio.suivi_mobile.ui.dialog.BaseStopExamDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

class StopExamTerminateDialog : BaseStopExamDialog() {

    companion object {
        val TAG = StopExamTerminateDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(
            pTitle: String = "",
            pDateDebut: String? = null,
            pObservation: String? = null,
            pEliminatoire: String? = null,
            pIsReussi: Boolean = false,
            pNote: Float = 0f,
            pListDatesDebut: List<String> = listOf(),
            pOnClickValidate: ((String, String, String, String, Boolean, Float, String, Int?) -> Unit)? = null,
            pOnClickCancel: (() -> Unit)? = null
        ): StopExamTerminateDialog {
            // `toDismiss` is given the cancel callback, so when a caller supplies one, it also
            // runs after a validation. An empty bundle is attached as the arguments.
            return StopExamTerminateDialog().apply {
                val args = Bundle()

                title = pTitle
                onClickValidate = pOnClickValidate
                onClickCancel = pOnClickCancel
                toDismiss = pOnClickCancel
                listDatesStart = pListDatesDebut

                // The start date and time are parsed from `pDateDebut` only while either is still
                // null, so `pDateDebut` must be non-null in that case or `!!` throws.
                if (dateStart == null || timeStart == null) {
                    val splitDate = convertDateLocale(pDateDebut!!, "yyyy-MM-dd kk:mm:ss", "dd/MM/yyyy", "kk:mm")
                    dateStart = splitDate.first
                    timeStart = splitDate.second
                }

                // The stop date and time are always reset to the current moment, formatted as
                // `dd/MM/yyyy` and `kk:mm` to match the picker buttons.
                val dateHoursStop: Pair<String, String> = getCurrentDateLocaleDayHours("dd/MM/yyyy", "kk:mm")

                dateStop = dateHoursStop.first
                timeStop = dateHoursStop.second

                // The regex removes the paragraph markup around the observation and eliminatoire
                // texts; for example `<p dir="ltr">Bien</p>` becomes `Bien`.
                val regex = Regex("<p dir=\"ltr\">*|</p>*")

                val observation = pObservation?.replace(regex, "")
                val eliminatoire = pEliminatoire?.replace(regex, "")

                observationMessage = observation ?: ""
                // The local `eliminatoire` shadows the inherited field, so the base-class name is
                // written out to reach the shared value.
                BaseStopExamDialog.eliminatoire = eliminatoire ?: ""
                note = pNote
                isReussi = pIsReussi
                // The stop type is chosen from the raw `pEliminatoire` before stripping, so a
                // value made only of `<p dir="ltr"></p>` still gives `ERREUR_ELIMINATOIRE`.
                typeArret = (if (pEliminatoire != null && pEliminatoire != "") {
                    EnumTypeArret.ERREUR_ELIMINATOIRE
                } else {
                    EnumTypeArret.NORMAL
                }).stringId

                setArguments(args)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = customView(inflater, container, savedInstanceState)

        isCancelable = true

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `initUi` and `displayErrorDate` run here rather than in `customView` because they rely
        // on `requireView()`, which only succeeds once `onCreateView` has returned a view.
        initUi()

        displayErrorDate(view)


        ui_textInputEditTextStopExamTerminateDialog.setBeforeClearFocus { clearFocus() }

        // Any touch on the window background clears the observation field's focus and saves its
        // text; returning true consumes the touch.
        dialog?.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {

                v.setupUI {
                    clearFocus()
                }
                return true
            }
        })

        editTextOnClickListener()

    }

    override fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_start_stop, container, false)


        // The body layout is inflated directly into the shared start/stop shell's scroll view
        // (attachToRoot true), and its buttons are then looked up from `contentView`.
        val contentView = inflater.inflate(R.layout.item_dialog_stop_exam_terminate, view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog), true)

        //  Header Title

        val uiTitleDialog = view.findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog)

        uiTitleDialog.setText(title)

        val uiConstraintLayoutStartStopDialog = view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog)

        uiConstraintLayoutStartStopDialog.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // gets called after layout has been done but before display
            // so we can get the heights then size the scroll view
            override fun onGlobalLayout() {
                // The listener removes itself first, so the sizing runs once, on the first layout
                // pass, when measured heights are known.
                view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val sizeContener = view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).measuredHeight
                val sizeContent = view.findViewById<ConstraintLayout>(R.id.ui_stopExamTerminateDialog).measuredHeight
                val sizeTop = view.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight
                val sizeBotton = view.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight

                val size: Int
                // The scroll view gets the space left between header and footer when the content
                // would overflow, otherwise the content's own height. For example, a container of
                // 800 with top 100, bottom 120 and content 700 needs 920, so the height becomes
                // 580; content of 400 needs 620 and keeps 400.
                if (sizeContener < (sizeTop + sizeContent + sizeBotton)) {
                    size = sizeContener - (sizeTop + sizeBotton)
                } else {
                    size = sizeContent
                }

                val nestedScrollView = view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog)

                val params = nestedScrollView.layoutParams

                params.height = size

                view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams = params

            }

        })


        //  Footer button
        //  Cancel button
        val uiCancelButtonStartStopDialog = view.findViewById<AppCompatButton>(R.id.ui_cancelButtonStartStopDialog)
        uiCancelButtonStartStopDialog.setOnClickListener {
            // Sending a back key to the field before hiding the keyboard lets
            // `ClearFocusTextInput` handle the keyboard closing as it would for a real back press.
            ui_textInputEditTextStopExamTerminateDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)

            ui_textInputEditTextStopExamTerminateDialog.hideKeyboard()
            (onClickCancel?.invoke() ?: run {
                this@StopExamTerminateDialog.dismiss()
            })
            resetData()
        }

        //  Valid button
        val uiValidButton = view.findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog)
        uiValidButton.setOnClickListener {

            ui_textInputEditTextStopExamTerminateDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)

            ui_textInputEditTextStopExamTerminateDialog.hideKeyboard()
            // The observation is copied to `obsvervationGeneral` before the callback, so the
            // fourth argument carries the plain observation without the eliminatoire prefix.
            obsvervationGeneral = observationMessage
            // The times get `:00` added before conversion, e.g. 14:30 becomes 14:30:00. The third
            // argument prefixes any eliminatoire text, so eliminatoire `X` with observation `Y`
            // gives `ELIMINATOIRE(S) :\nX\nY`. The last argument is always null here.
            onClickValidate?.let { action ->
                action.invoke(
                    convertDateLocale(
                        "$dateStart $timeStart:00",
                        "dd/MM/yyyy kk:mm:ss",
                        "yyyy-MM-dd kk:mm:ss"
                    ),
                    convertDateLocale(
                        "$dateStop $timeStop:00",
                        "dd/MM/yyyy kk:mm:ss",
                        "yyyy-MM-dd kk:mm:ss"
                    ),
                    "${
                        if (eliminatoire.isNotBlank()) {
                            "ELIMINATOIRE(S) :\n$eliminatoire\n"
                        } else {
                            ""
                        }
                    }$observationMessage",
                    obsvervationGeneral,
                    isReussi,
                    note,
                    typeArret,
                    null
                )
            }
            (toDismiss?.invoke() ?: run {
                this@StopExamTerminateDialog.dismiss()
            })
            resetData()
        }

        //  Body

        val uiTimeStartPickerButtonStopExamTerminateDialog = contentView.findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamTerminateDialog)


        uiTimeStartPickerButtonStopExamTerminateDialog.setOnClickListener {


            // The button is disabled while the picker is open so that repeated taps cannot stack
            // several pickers; the first callback re-enables it and rechecks the dates.
            requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamTerminateDialog).isEnabled = false


            getTimeFromTimePicker(
                context!!,
                {
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamTerminateDialog).isEnabled =
                        true
                    displayErrorDate(view)

                },
                {
                    // The chosen time arrives through the shared `timeAfterDatePicker`, which is
                    // cleared after use so a stale value cannot be picked up by the other time
                    // button.
                    timeStart = timeAfterDatePicker ?: ""
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamTerminateDialog).text = timeStart
                    timeAfterDatePicker = null

                }
            )
        }

        val uiTimeStopPickerButtonStopExamTerminateDialog = contentView.findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamTerminateDialog)


        uiTimeStopPickerButtonStopExamTerminateDialog.setOnClickListener {

            // The stop-time button follows the same disable, pick and re-enable sequence as the
            // start-time button, writing into `timeStop`.
            requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamTerminateDialog).isEnabled = false

            getTimeFromTimePicker(
                context!!,
                {
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamTerminateDialog).isEnabled =
                        true
                    displayErrorDate(view)
                },
                {
                    timeStop = timeAfterDatePicker ?: ""
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamTerminateDialog).text = timeStop
                    timeAfterDatePicker = null

                }
            )

        }

        return view
    }

    override fun initUi() {
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStartPickerButtonStopExamTerminateDialog).text = dateStart
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopExamTerminateDialog).text = timeStart
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStopPickerButtonStopExamTerminateDialog).text = dateStop
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopExamTerminateDialog).text = timeStop

        val noteEditor = requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamTerminateDialog)
        // The mark and the label share one colour: the pass colour with `reussi` when `isReussi`,
        // otherwise the eliminated colour with `insuffisant`.
        noteEditor.text = note.toString()

        val couleur: Int
        val resReussi: Int

        if (isReussi) {
            couleur = R.color.cepc_3_dark
            resReussi = R.string.reussi
        } else {
            couleur = R.color.cepc_elimine_dark
            resReussi = R.string.insuffisant
        }

        // The eliminatoire title and text stay at their layout visibility unless the shared text
        // has a non-whitespace character.
        if (eliminatoire.isNotBlank() && eliminatoire.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.ui_eliminatoireStopExamTerminateDialog).text = eliminatoire
            requireView().findViewById<AppCompatTextView>(R.id.ui_eliminatoireStopExamTerminateDialog).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_EliminatoireTitreStopExamTerminateDialog).visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamTerminateDialog).setTextColor(
            resources.getColorThemeNull(
                couleur
            )
        )
        requireView().findViewById<AppCompatTextView>(R.id.ui_noteStopExamTerminateDialog).setTextColor(
            resources.getColorThemeNull(
                couleur
            )
        )
        requireView().findViewById<AppCompatTextView>(R.id.ui_insuffisantReussiStopExamTerminateDialog).text = resources.getString(resReussi)

        // The mark is shown out of 31, e.g. a note of 24.5 displays `24.5/31`, replacing the plain
        // number set above.
        val noteValue = "${note}/31"
        noteEditor.findViewById<AppCompatTextView>(R.id.ui_noteStopExamTerminateDialog).text = noteValue


        //  Body
        setUIObservation(observationMessage)

    }

    /**
     * The field is resolved lazily through `requireView()`, so it must not be read before the view
     * exists. Its pre-clear hook saves the typed text.
     */
    val ui_textInputEditTextStopExamTerminateDialog by lazy { requireView().findViewById<ClearFocusTextInput>(R.id.ui_textInputEditTextStopExamTerminateDialog).apply { setBeforeClearFocus { clearFocus() } } }

    override fun editTextOnClickListener() {


        // Only the Done action is consumed: it hides the keyboard, drops focus and saves the text.
        // Other actions return false and keep their default handling.
        ui_textInputEditTextStopExamTerminateDialog.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                var returnValue = false
                when (i) {
                    EditorInfo.IME_ACTION_DONE -> {
                        ui_textInputEditTextStopExamTerminateDialog.hideKeyboard()
                        ui_textInputEditTextStopExamTerminateDialog.clearFocus()
                        observationMessage = getUIObservation()
                        returnValue = true
                    }
                }
                return returnValue
            }
        })
    }

    /**
     * Clearing focus always re-reads the field, so `observationMessage` holds what is on screen
     * before the Valid button uses it.
     */
    override fun clearFocus() {
        ui_textInputEditTextStopExamTerminateDialog.clearFocus()
        observationMessage = getUIObservation()
    }

    /**
     * The message is stored before it is displayed, so the shared state and the field start out
     * with the same text.
     */
    private fun setUIObservation(pText: String) {
        observationMessage = pText

        val observerToDisplay = when {
            observationMessage.isNotEmpty() -> {
                observationMessage
            }
            else -> {
                ""
            }
        }
        ui_textInputEditTextStopExamTerminateDialog.setText(observerToDisplay, TextView.BufferType.EDITABLE)
    }

    private fun getUIObservation() = ui_textInputEditTextStopExamTerminateDialog.text.toString()
}
