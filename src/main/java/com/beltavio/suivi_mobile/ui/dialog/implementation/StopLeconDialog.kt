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
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.getCurrentDateLocaleDayHours
import com.beltavio.suivi_mobile.ui.dialog.BaseStopDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusTextInput

class StopLeconDialog : BaseStopDialog() {

    /* UI */
    val ui_textInputEditTextStopLeconDialog: ClearFocusTextInput by lazy { view!!.findViewById<ClearFocusTextInput>(R.id.ui_textInputEditTextStopLeconDialog).apply { beforeClearFocus = this@StopLeconDialog::clearFocus } }

    companion object {
        /**
         * This callback lives in the companion object, so it is shared by every instance. A second
         * newInstance() replaces the first one's callback, and resetData() clears it for all
         * instances.
         */
        private var onClickValidate: ((dateStart: String, dateStop: String, message: String) -> Unit)? = null

        @JvmStatic
        fun newInstance(
            pTitle: String = "",
            pDateDebut: String? = null,
            pObservation: String? = null,
            pListDatesDebut: List<String> = emptyList(),
            pOnClickValidate: ((dateStart: String, dateStop: String, message: String) -> Unit)? = null,
            pOnClickCancel: (() -> Unit)? = null
        ) =
            StopLeconDialog().apply {
                arguments = Bundle().apply {
                    title = pTitle
                    onClickValidate = pOnClickValidate
                    onClickCancel = pOnClickCancel
                    // After a validation, toDismiss is called. This means the cancel handler also
                    // runs after a validation. When it is null, both buttons fall back to
                    // dismiss().
                    toDismiss = pOnClickCancel
                    listDatesStart = pListDatesDebut

                    // date debut et heure debut
                    if (dateStart == null || timeStart == null) {
                        // Splits a "yyyy-MM-dd kk:mm:ss" value into a "dd/MM/yyyy" day and a
                        // "kk:mm" time.
                        val (day, time) = convertDateLocale(pDateDebut!!, "yyyy-MM-dd kk:mm:ss", "dd/MM/yyyy", "kk:mm")
                        dateStart = day
                        timeStart = time
                    }

                    // date fin et heure fin
                    val (day, time) = getCurrentDateLocaleDayHours("dd/MM/yyyy", "kk:mm")
                    dateStop = day
                    timeStop = time

                    // observation
                    observationMessage = pObservation ?: ""
                }
            }
    }

    /**
     * Fonction qui crée la vue de la boîte de dialogue.
     */
    override fun onCreateView(
        pLayoutInflater: LayoutInflater,
        pViewGroup: ViewGroup?,
        pBundle: Bundle?
    ): View {
        val view = customView(pLayoutInflater, pViewGroup, pBundle)

        /* gère le cas où l'utilisateur clique en dehors du dialogue ou utilise la touche retour */
        isCancelable = true

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* initialise la vue */
        initUi()

        /* affiche l'erreur si besoin */
        displayErrorDate(view)
        ui_textInputEditTextStopLeconDialog.beforeClearFocus = ::clearFocus

        /* quand l'utilisateur clique ailleurs que sur un EditText, cela prend le focus (avec setupUI) */
        val parent = dialog?.window?.decorView /* parent de toutes les vues stockées dans un dialog*/
        parent?.setOnTouchListener { v, _ ->
            v.setupUI(::clearFocus)
            // Returning true consumes every touch on the decor view after the focus has been
            // cleared.
            true
        }

        /* action de l'EditText */
        editTextOnClickListener()
    }

    override fun customView(
        pLayoutInflater: LayoutInflater,
        pViewGroup: ViewGroup?,
        pBundle: Bundle?
    ): View {
        /* Inflate the layout for this fragment */
        val view = pLayoutInflater.inflate(R.layout.dialog_start_stop, pViewGroup, false)
        val child = pLayoutInflater.inflate(R.layout.item_dialog_stop_lecon, view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog), true)

        val titleDialog = view.findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog)
        titleDialog.text = title
        val constraintLayoutParent = view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog)
        constraintLayoutParent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first layout pass, so the height is computed once and the
                // change to layoutParams does not trigger it again.
                view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parentHeightMax = view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).measuredHeight
                val constraintLayout = view.findViewById<ConstraintLayout>(R.id.ui_stopLeconDialog)
                val childHeight = constraintLayout.measuredHeight
                val localHeightMin = view.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight
                val localHeightMax = view.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight
                val localHeightTotal = localHeightMin + localHeightMax

                // Caps the scroll area so the top and bottom bars stay visible. For example, with
                // a parent of 1000, bars of 150 + 150 and content of 900, 900 + 300 > 1000, so the
                // height is 700. With content of 500, the height is 500.
                val height = if (parentHeightMax < childHeight + localHeightTotal) {
                    parentHeightMax - localHeightTotal
                } else {
                    childHeight + 0
                }

                // Modification de la hauteur du nestedscrollview pour limiter la hauteur du ui_stopLeconDialog
                val layoutParams = view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams
                layoutParams.height = height
                view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).layoutParams = layoutParams
            }
        })

        // Action bouton annuler
        view.findViewById<AppCompatButton>(R.id.ui_cancelButtonStartStopDialog)
            .setOnClickListener {
                // Sends a back key to the input before hiding the keyboard, so its pre-IME back
                // handling runs as though the user had pressed back.
                ui_textInputEditTextStopLeconDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
                ui_textInputEditTextStopLeconDialog.hideKeyboard()

                /* appelle la fonction d'annulation si elle existe. Quand l'utilisateur clique sur "annuler" du dialog */
                onClickCancel?.invoke() ?: run {
                    /* Annule le dialog */
                    dismiss()
                }

                // Runs after the callbacks, so they still see the current values before they are
                // cleared.
                resetData()
            }

        // Action bouton valider
        view.findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog)
            .setOnClickListener {
                ui_textInputEditTextStopLeconDialog.onKeyPreIme(KeyEvent.KEYCODE_BACK, null)
                ui_textInputEditTextStopLeconDialog.hideKeyboard()

                /* si pas besoin de faire une sauvegarde, laisser la fonction null */
                onClickValidate?.invoke(
                    convertDateLocale("$dateStart $timeStart:00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                    convertDateLocale("$dateStop $timeStop:00", "dd/MM/yyyy kk:mm:ss", "yyyy-MM-dd kk:mm:ss"),
                    observationMessage ?: ""
                )

                /* appelle la fonction de fermeture si elle existe. Quand l'utilisateur clique sur "valider" du dialog */
                toDismiss?.invoke() ?: run {
                    /* Annule le dialog */
                    dismiss()
                }

                resetData()
            }

        /* BOUTON HEURE DEBUT */
        // Action bouton pour choisir une heure début
        child.findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopLeconDialog)
            .setOnClickListener {

                /* Désactivation du bouton avant le TimePicker */
                val fragmentButton = requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopLeconDialog)
                // Disabled so a second tap cannot open another picker while one is open. The
                // button is re-enabled in the close callback.
                fragmentButton.isEnabled = false

                // The first lambda runs when the picker closes. The second one receives the chosen
                // time via timeAfterDatePicker.
                getTimeFromTimePicker(context!!,
                    {
                        /* Réactivation du bouton à la fermeture du TimePicker */
                        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopLeconDialog).isEnabled = true
                        displayErrorDate(view)
                    },
                    {
                        timeStart = timeAfterDatePicker ?: ""
                        val startButton = requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopLeconDialog)
                        startButton.text = timeStart
                        // Cleared so a later picker cannot reuse this value. If the value is null,
                        // the time becomes an empty string.
                        timeAfterDatePicker = null
                    })
            }

        /* BOUTON HEURE FIN */
        // Action bouton pour choisir une heure fin
        child.findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopLeconDialog)
            .setOnClickListener {

                /* Désactivation du bouton avant le TimePicker */
                val fragmentButton = requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopLeconDialog)
                fragmentButton.isEnabled = false

                getTimeFromTimePicker(context!!,
                    {
                        /* Réactivation du bouton à la fermeture du TimePicker */
                        requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopLeconDialog).isEnabled = true
                        displayErrorDate(view)
                    },
                    {
                        timeStop = timeAfterDatePicker ?: ""
                        val stopButton = requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopLeconDialog)
                        stopButton.text = timeStop
                        timeAfterDatePicker = null
                    })
            }

        return view
    }

    override fun initUi() {
        /* affiche la vue */
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStartPickerButtonStopLeconDialog).text = dateStart
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStopLeconDialog).text = timeStart

        // Date fin
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStopPickerButtonStopLeconDialog).text = dateStop
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStopPickerButtonStopLeconDialog).text = timeStop

        // Observation
        setUIObservation(observationMessage)
    }

    override fun resetData() {
        super.resetData()

        dateStop = null
        timeStop = null

        // Also drops the shared callback, so a later dialog never fires a stale one.
        onClickValidate = null
    }

    override fun editTextOnClickListener() {
        // action "done" du clavier : masque le clavier et retire le focus
        ui_textInputEditTextStopLeconDialog.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                -> {
                    ui_textInputEditTextStopLeconDialog.hideKeyboard()
                    clearFocus()
                    // Returns true to consume "done". Other actions return false and keep their
                    // default handling.
                    true
                }
                else -> false
            }
        }
    }

    override fun clearFocus() {
        // EditText
        ui_textInputEditTextStopLeconDialog.clearFocus()
        // observationMessage is refreshed from the input only here, when focus leaves it.
        observationMessage = getUIObservation()
    }

    /**
     * Fonction qui met à jour le TextView pour l'observation
     */
    private fun setUIObservation(pText: String) {
        observationMessage = pText

        // EditText modification
        val text = if (observationMessage!!.isNotEmpty()) observationMessage else ""
        ui_textInputEditTextStopLeconDialog.setText(text, TextView.BufferType.EDITABLE)
    }

    /**
     * Fonction qui récupère le TextView pour l'observation
     */
    private fun getUIObservation(): String {
        return ui_textInputEditTextStopLeconDialog.text.toString()
    }
}
