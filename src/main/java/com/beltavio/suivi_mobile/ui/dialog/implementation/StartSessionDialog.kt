/*
 * Shows a dialog for starting a session: the user picks a start date and time, a session type from
 * a spinner and, for some types only, enters a companion name, and validation passes these to a
 * callback. newInstance fills the shared state and works out which session types are enabled from
 * the counts it is given. customView then inflates the layout and wires the buttons, the time
 * picker and the spinner, and onViewCreated fills the spinner and picks its starting item. The
 * callback, companion text, chosen type id, type list and inner height live in the companion
 * object, so every instance shares them; resetData clears them after cancel or validate. Picking a
 * spinner item shows or hides the companion field and resizes the dialog to fit.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.core.getCurrentDateLocaleDayHours
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.extention.hideKeyboard
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.interfaces.IDateTimePicker
import com.beltavio.suivi_mobile.core.interfaces.ISpinner
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.ui.dialog.BaseStartDialog
import com.beltavio.suivi_mobile.ui.reuse.ClearFocusEditText

class StartSessionDialog : BaseStartDialog(), IDateTimePicker, ISpinner {

    //////////////////////////////////////// Override ///////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // customView builds the whole view tree; isCancelable lets back or an outside touch close
        // the dialog.
        customView(inflater, container, savedInstanceState).also { view ->
            isCancelable = true
            return view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi uses requireView, so it can only run here, once the view exists, and not in
        // onCreateView.
        initUi()

        displayErrorDate(view)

        // The edit text is handed this dialog's clearFocus so the typed companion name can be
        // stored when the field loses focus.
        requireView()
                .findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog)
                .beforeClearFocus = ::clearFocus

        val allParentIds = mutableListOf<SeanceType>()
        var indexToSelect = 0
        // indexToSelect ends on the last lesson-type item, using the item's own id when parentId
        // is -1; for items [lesson, child of lesson, rdv] it ends at 1, and with no lesson item it
        // stays 0.
        listSeanceType.forEachIndexed { index, it ->
            val isLecon = EnumSeanceTypeParent.Companion.isTypeParentLecon(if (it.parentId != -1) it.parentId else it.id)
            if (isLecon) indexToSelect = index
            if (isLecon) allParentIds.add(
                it
            )
        }

        // Preselecting the item lets the spinner listener from customView set idSeanceType and the
        // companion field's visibility.
        requireView().findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog).setSelection(indexToSelect)

        // Clear focus of the edit text on a touch outside of it
        dialog?.window?.decorView?.setOnTouchListener { view, _ ->
            view.setupUI(::clearFocus)
            // Returning true consumes the touch after focus has been cleared.
            true
        }

        editTextOnClickListener()
    }

    /**
     * Only the IME Done action is handled: it hides the keyboard, drops focus and stores the text
     * as accompagnateur.
     */
    override fun editTextOnClickListener() {
        requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // hide keyboard
                requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).hideKeyboard()

                // clear focus
                requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).clearFocus()

                // retrieve text
                accompagnateur = requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).text.toString()
                return@setOnEditorActionListener true
            }
            // Returning false leaves every other editor action to the default handling.
            return@setOnEditorActionListener false
        }
    }

    /**
     * Because the fields below are shared companion state, clearing them here keeps the next
     * dialog from inheriting this one's callback, text or types; the type id falls back to the
     * lesson id for the current licence.
     */
    override fun resetData() {
        super.resetData()
        onClickValidate = null
        accompagnateur = ""
        idSeanceType = EnumSeanceTypeParent.Companion.getIdLeconFromCurrentPermis()
        listSeanceType = listOf()
    }

    override fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_start_stop, container, false)
        // With attachToRoot true, inflate returns the NestedScrollView rather than the inner
        // layout, but viewInner.findViewById still reaches the inner views.
        val viewInner = inflater.inflate(
            R.layout.item_dialog_start_session,
            view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog),
            true
        )

        view.findViewById<AppCompatTextView>(R.id.ui_titleStartStopDialog).text =
            resources.getString(R.string.start_seance)

        // Global adapt size outer and inner and check if we have to active scrollable
        view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself first, so this sizing runs only on the first layout
            // pass.
            override fun onGlobalLayout() {
                val listener = this
                view.findViewById<ConstraintLayout>(R.id.ui_startStopDialog).apply {
                    this.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    val h = this.measuredHeight
                    // heightInner is stored in the companion so displayAccompagnateur can later
                    // restore the scroll area to this first measured size.
                    heightInner = view.findViewById<ConstraintLayout>(R.id.ui_startSessionDialog).measuredHeight
                    val hTop = view.findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight
                    val hBottom = view.findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight
                    var height = heightInner
                    // If the content does not fit, the scroll area is shrunk so that it scrolls:
                    // with h 800, hTop 100, hBottom 120 and heightInner 700, 920 exceeds 800 and
                    // the scroll height becomes 580.
                    if (h < height + hTop + hBottom) {
                        height = h - (hTop + hBottom)
                    }
                    view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).apply {
                        this.layoutParams.height = height
                        // Assigning layoutParams back to itself makes the view apply the new
                        // height.
                        this.layoutParams = this.layoutParams
                    }
                }
            }
        })

        // Cancel hands the edit text a back key through onKeyPreIme and hides the keyboard before
        // running the cancel callback.
        view.findViewById<AppCompatButton>(R.id.ui_cancelButtonStartStopDialog).setOnClickListener {
            viewInner.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).onKeyPreIme(
                KeyEvent.KEYCODE_BACK, null
            )
            viewInner.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).hideKeyboard()
            onClickCancel?.invoke()
            // dismiss is called here only when toDismiss is null or its call yields null;
            // otherwise closing is left to toDismiss.
            if (toDismiss == null || toDismiss?.invoke() == null) {
                dismiss()
            }

            // resetData runs last so the callbacks above still see the current shared state.
            resetData()
        }

        view.findViewById<AppCompatButton>(R.id.ui_validButtonStartStopDialog).setOnClickListener {
            viewInner.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).onKeyPreIme(
                KeyEvent.KEYCODE_BACK, null
            )
            viewInner.findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).hideKeyboard()
            // The picked date and time, with seconds fixed to 00, are rewritten from
            // day/month/year order to year-month-day order.
            val dateLocal = convertDateLocale(
                "$dateStart $timeStart:00", "dd/MM/yyyy kk:mm:ss",
                "yyyy-MM-dd kk:mm:ss"
            )

            // Retrieve seance type parent
            val seanceTypeParentId = listSeanceType.firstOrNull { it.id == idSeanceType }?.let {
                // A parentId of -1 marks a top-level type, so its own id serves as the parent; if
                // idSeanceType is not in the list the result is -1.
                if (it.parentId != -1) it.parentId else it.id
            } ?: -1

            // If the conversion gives a blank string, the current date is sent instead.
            onClickValidate?.invoke(
                if (dateLocal.isBlank()) getCurrentDateLocale() else dateLocal,
                accompagnateur,
                idSeanceType,
                seanceTypeParentId
            )

            if (toDismiss == null || toDismiss?.invoke() == null) {
                dismiss()
            }

            resetData()
        }

        viewInner.findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStartSessionDialog).apply {
            setOnClickListener {
                // The button stays disabled while the picker is open so it cannot be opened twice;
                // the first callback enables it again.
                requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStartSessionDialog).isEnabled = false

                getTimeFromTimePicker(this@StartSessionDialog.context!!, {
                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStartSessionDialog).isEnabled = true
                    displayErrorDate(view)
                }, {
                    // An absent picked time becomes an empty string, and timeAfterDatePicker is
                    // cleared below so a later pick cannot reuse it.
                    timeStart = timeAfterDatePicker ?: ""

                    requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStartSessionDialog).text = timeStart
                    timeAfterDatePicker = null

                    // The parent id is read from the spinner's current item, as in onItemSelected,
                    // so adaptViews can re-apply the companion field's visibility and sizing.
                    val seanceTypeParentId = if ((requireView().findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog).selectedItem as SeanceType).parentId != -1) {
                        (requireView().findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog).selectedItem as SeanceType).parentId
                    } else {
                        (requireView().findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog).selectedItem as SeanceType).id
                    }

                    adaptViews(
                            seanceTypeParentId
                    )
                })
            }
        }

        viewInner.findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog).apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val seanceType = viewInner.findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog).selectedItem as SeanceType
                    // idSeanceType keeps the exact selected id, but adaptViews gets the parent id,
                    // so child types share their parent's layout.
                    val seanceTypeParentId = if (seanceType.parentId != -1) seanceType.parentId else seanceType.id

                    idSeanceType = seanceType.id

                    adaptViews(seanceTypeParentId)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }

        return view
    }

    /**
     * Shows the preset date and time on their buttons and loads listSeanceType into the spinner,
     * whose order matches the indexes used in onViewCreated.
     */
    override fun initUi() {
        requireView().findViewById<AppCompatButton>(R.id.ui_dateStartPickerButtonStartSessionDialog).text = dateStart
        requireView().findViewById<AppCompatButton>(R.id.ui_timeStartPickerButtonStartSessionDialog).text = timeStart

        addResourcesToSpinner(requireContext(), requireView().findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog),
                R.layout.item_spiner, listSeanceType)
    }

    ///////////////////////////////////////// private/protected ///////////////////////////////////

    private fun adaptViews(seanceTypeParentId: Int) {
        // Only the three rdv parent types show the companion field; every other type hides and
        // empties it.
        when (seanceTypeParentId) {
            EnumSeanceTypeParent.RDV_PREALABLE.id, EnumSeanceTypeParent.RDV_PEDAGO_THEORIQUE.id, EnumSeanceTypeParent.RDV_PEDAGO_PRATIQUE.id -> {
                displayAccompagnateur(true)
            }
            else -> {
                displayAccompagnateur(false)
            }
        }
    }

    /**
     * Disable seance if we've done too more rdv
     */
    private fun initListSeanceType(
            pListSeanceType: List<SeanceType>,
            isAacOrSupervise: Boolean = false,
            nbRdvPedagoPratique: Int = 0,
            nbRdvPedagoTheorique: Int = 0,
            nbRdvPrealable: Int = 0
    ) {
        // Only items already enabled are kept, ordered by parent id, or by their own id when
        // top-level, so that a parent and its children sort under the same key.
        listSeanceType = pListSeanceType.map { it.copy() }.filter { it.isEnable }.sortedBy { if (it.parentId != -1) it.parentId else it.id }

        val isEnableRdvPrealable = if (isAacOrSupervise) {
            // A preliminary rdv is allowed only for AAC or supervised cases, and only while none
            // has been done yet.
            nbRdvPrealable <= 0
        } else {
            false
        }

        val isEnableRdvPedagoTheorique = if (isAacOrSupervise) {
            // Theoretical and practical rdvs take turns, theoretical first, up to 3 each: with 1
            // of each only theoretical is enabled, and with 2 theoretical and 1 practical only
            // practical is.
            nbRdvPedagoTheorique < 3 && nbRdvPedagoTheorique <= nbRdvPedagoPratique
        } else {
            false
        }

        val isEnableRdvPedagoPratique = if (isAacOrSupervise) {
            // With 3 of each, both the theoretical and practical checks fail, and when
            // isAacOrSupervise is false all three rdv kinds are disabled.
            nbRdvPedagoPratique < 3 && nbRdvPedagoTheorique >= nbRdvPedagoPratique
        } else {
            false
        }

        listSeanceType.forEach {
            // Children are matched by parentId and the parent items themselves by id below, so
            // both get the same enabled flag.
            when (it.parentId) {
                EnumSeanceTypeParent.RDV_PREALABLE.id -> {
                    it.isEnable = isEnableRdvPrealable
                }
                EnumSeanceTypeParent.RDV_PEDAGO_THEORIQUE.id -> {
                    it.isEnable = isEnableRdvPedagoTheorique
                }
                EnumSeanceTypeParent.RDV_PEDAGO_PRATIQUE.id -> {
                    it.isEnable = isEnableRdvPedagoPratique
                }
            }

            when (it.id) {
                EnumSeanceTypeParent.RDV_PREALABLE.id -> {
                    it.isEnable = isEnableRdvPrealable
                }
                EnumSeanceTypeParent.RDV_PEDAGO_THEORIQUE.id -> {
                    it.isEnable = isEnableRdvPedagoTheorique
                }
                EnumSeanceTypeParent.RDV_PEDAGO_PRATIQUE.id -> {
                    it.isEnable = isEnableRdvPedagoPratique
                }
            }
        }
    }

    private fun displayAccompagnateur(isVisible: Boolean) {
        // The new sizes depend on the visibility change made below, so they are read in a one-shot
        // layout listener once that change has been laid out.
        requireView().findViewById<ConstraintLayout>(R.id.ui_startStopDialog).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val listener = this
                requireView().findViewById<ConstraintLayout>(R.id.ui_startStopDialog).apply {
                    this.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    val height = requireView().findViewById<ConstraintLayout>(R.id.ui_startSessionDialog).measuredHeight
                    val hTop = requireView().findViewById<ConstraintLayout>(R.id.ui_topStartStopDialog).measuredHeight
                    val hBottom = requireView().findViewById<ConstraintLayout>(R.id.ui_bottomStartStopDialog).measuredHeight

                    // When shown, the dialog grows to fit the newly measured inner height; when
                    // hidden, it goes back to the height first measured in customView.
                    this.layoutParams.height = if (isVisible) hTop + hBottom + height else hTop + hBottom + heightInner

                    this.layoutParams = this.layoutParams

                    requireView().findViewById<NestedScrollView>(R.id.ui_nestedScrollViewStartStopDialog).apply {
                        this.layoutParams.height = if (!isVisible) heightInner else height
                        this.layoutParams = this.layoutParams
                    }
                }
            }
        })

        if (isVisible) {
            requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_accompagateurTitleStartSessionDialog).visibility = View.VISIBLE
        } else {
            // Hiding also empties the field, so any text typed for an earlier type does not stay
            // in it.
            requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).setText("", TextView.BufferType.EDITABLE)
            requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.ui_accompagateurTitleStartSessionDialog).visibility = View.GONE
        }
    }

    /**
     * Clears the focus of the visible edit text and keeps its text as accompagnateur
     */
    override fun clearFocus() {
        // Only a visible field is read, so a hidden, emptied field never overwrites
        // accompagnateur.
        if (requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).visibility == View.VISIBLE) {
            requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).clearFocus()
            accompagnateur = requireView().findViewById<ClearFocusEditText>(R.id.ui_accompagateursStartSessionDialog).text.toString()
        }
    }

    ///////////////////////////////////////// public //////////////////////////////////////////////

    companion object {
        val TAG = StartSessionDialog::class.java.simpleName

        // Measured height of the inner content
        var heightInner = 0

        /**
         * These fields live in the companion object, so each dialog instance reads and writes the
         * same values; newInstance sets them and resetData clears them.
         */
        private var onClickValidate: ((date: String, accompagnateur: String, idSeance: Int, idSeanceTypeParent: Int) -> Unit)? = null

        private var accompagnateur = ""
        private var idSeanceType = EnumSeanceTypeParent.getIdLeconFromCurrentPermis()

        private var listSeanceType: List<SeanceType> = listOf()

        @JvmStatic
        fun newInstance(
                pNbRdvPrealable: Int,
                pNbRdvPedagoTheorique: Int,
                pNbRdvPedagoPratique: Int,
                pListSeanceType: List<SeanceType> = listOf(),
                pIsAacOrSupervise: Boolean = false,
                pListDatesDebut: List<String> = listOf(),
                pOnClickValidate: ((date: String, accompagnateur: String, idSeance: Int, idSeanceTypeParent: Int) -> Unit)? = null,
                pOnClickCancel: (() -> Unit)? = null
        ) = StartSessionDialog().apply {
            arguments = Bundle().apply { }
            onClickValidate = pOnClickValidate
            onClickCancel = pOnClickCancel
            // The cancel callback also serves as toDismiss, so the buttons' dismiss checks depend
            // on its result.
            toDismiss = pOnClickCancel

            ///////////////////////////////// Data ////////////////////////////////////////////////
            val dateTime = getCurrentDateLocaleDayHours("dd/MM/yyyy", "kk:mm")
            // The start date and time default to now; the kk pattern counts hours 1 to 24, so
            // midnight shows as 24.
            dateStart = dateTime.first
            timeStart = dateTime.second
            listDatesStart = pListDatesDebut
            accompagnateur = ""
            EnumSeanceTypeParent.mapByPermisId(EnumPermis.B.id)
            // The counts come in as prealable, theoretical, practical but are passed in practical,
            // theoretical, prealable order to match initListSeanceType's parameters.
            initListSeanceType(pListSeanceType, pIsAacOrSupervise, pNbRdvPedagoPratique, pNbRdvPedagoTheorique, pNbRdvPrealable)
        }
    }
}
