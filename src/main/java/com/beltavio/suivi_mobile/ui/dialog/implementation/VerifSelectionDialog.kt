/*
 * Shows a dialog that lists verification entries and lets the user pick one before validating. The
 * companion object holds the entry list, the current selection and the validate callback, so they
 * live outside any single dialog instance. newInstance stores these values, customView inflates
 * the layout and sets the initial state from idSelected, and onActivityCreated fills the adapter.
 * Tapping an item calls updateSelectedId, which toggles the selection and refreshes the badge, the
 * error text and the validate button. Cancel and validate both end in resetData, which clears the
 * shared state for the next dialog.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.ui.adapter.VerifSelectionAdapter
import com.beltavio.suivi_mobile.ui.dialog.BaseCancelValidDialog
import kotlin.jvm.JvmStatic

/**
 * Single-choice picker built on the base cancel/validate dialog; the validate button stays
 * disabled until an item is selected.
 */
class VerifSelectionDialog: BaseCancelValidDialog() {

    companion object {
        val TAG = VerifSelectionDialog::class.simpleName

        /**
         * Kept in the companion, so the selection survives for the next instance until resetData
         * sets it back to null.
         */
        @JvmStatic var idSelected : Int? = null
        @JvmStatic internal var onClickValidate :((Int) -> Unit)? = null
        @JvmStatic private var listNoteVerification : List<Pair<Int?, VerifQR>> = listOf()

        /**
         * Callbacks and the list go into the companion fields, not into the arguments Bundle,
         * which stays empty.
         */
        @JvmStatic
        fun newInstance(pListNoteVerification : List<Pair<Int?, VerifQR>>
                        ,pOnClickValidate : ((Int) -> Unit)? = null
                        ,pOnClickCancel : (() -> Unit)? = null
        ): VerifSelectionDialog {
            val verifSelectionDialog = VerifSelectionDialog()
            val arg = Bundle()
            onClickValidate = pOnClickValidate
            onClickCancel = pOnClickCancel
            // The cancel callback is also stored as toDismiss, so the validate handler skips its
            // own dismiss() whenever a cancel callback was given.
            toDismiss = pOnClickCancel
            listNoteVerification = pListNoteVerification
            verifSelectionDialog.arguments = arg
            return verifSelectionDialog
        }
    }

    private lateinit var verifSelectionAdapter: VerifSelectionAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = customView(inflater, container, savedInstanceState)
        // Lets the user close the dialog by tapping outside it or pressing back.
        isCancelable = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // Returning true consumes every touch on the window background after clearing focus.
        dialog?.window?.decorView?.setOnTouchListener { viewTouch, _ ->
            viewTouch.setupUI { clearFocus() }
            true
        }
        editTextOnClickListener()
    }

    /**
     * Runs after onViewCreated, so requireView() already returns the inflated layout here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        verifSelectionAdapter = VerifSelectionAdapter()
        layoutManager = LinearLayoutManager(activity?.applicationContext)
        requireView().findViewById<RecyclerView>(R.id.ui_questionVerifRecyclerVerifSelectionDialog).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.ui_questionVerifRecyclerVerifSelectionDialog).adapter = verifSelectionAdapter
        // The adapter reports taps through this lambda with the item id and its colour.
        verifSelectionAdapter.setIdQuestion = { id, color ->
            updateSelectedId(id, color)
        }
        // Each pair becomes one adapter row from the VerifQR id, the pair's first value and the
        // three question texts joined together.
        val list = listNoteVerification.map {
            val question = getAllQuestion(it.second)
            VerifSelectionAdapter.setQuestion(
               it.second.id,it.first,question
            )
        }
        verifSelectionAdapter.setListQuestionVerifSelection(list)
    }

    override fun initUi() {

    }

    override fun customView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_verif_selection, container, false)

        // Sets the starting state from any selection still held in the companion: with none, the
        // error text shows, the number badge hides and validate is disabled.
        view.findViewById<AppCompatTextView>(R.id.ui_textErrorVerifSelectionDialog).visibility = if (idSelected == null) View.VISIBLE else View.GONE
        view.findViewById<AppCompatImageView>(R.id.ui_numImageViewVerifSelectionDialog).visibility = if (idSelected == null) View.GONE else View.VISIBLE
        view.findViewById<AppCompatTextView>(R.id.ui_numTextViewItemVerifSelectionDialog).visibility = if (idSelected == null) View.GONE else View.VISIBLE
        view.findViewById<AppCompatButton>(R.id.ui_validButtonVerifSelectionDialog).isEnabled = (idSelected != null)

        // Shrinks the list so the title and the bottom buttons stay visible in the dialog
        view.findViewById<ConstraintLayout>(R.id.ui_verifSelectionDialog).viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself, so the height is adjusted only once, after the first
            // layout pass.
            override fun onGlobalLayout() {
                view.findViewById<ConstraintLayout>(R.id.ui_verifSelectionDialog).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val heightLayout = view.findViewById<ConstraintLayout>(R.id.ui_verifSelectionDialog).measuredHeight
                val heightRecyclerView = view.findViewById<RecyclerView>(R.id.ui_questionVerifRecyclerVerifSelectionDialog).measuredHeight
                val heightText = view.findViewById<AppCompatTextView>(R.id.ui_titleVerifSelectionDialog).measuredHeight
                val heightBottom = view.findViewById<ConstraintLayout>(R.id.ui_bottomVerifSelectionDialog).measuredHeight

                // Example: layout 800, list 900, title 50, bottom 100 gives 800 > 1050 false, so
                // the list height becomes 800 - 150 = 650; with a 300 list the measured 300 is
                // kept.
                val height = if (heightLayout > (heightRecyclerView + heightText + heightBottom)){
                    heightRecyclerView
                }else heightLayout - (heightText + heightBottom)

                val params = view.findViewById<RecyclerView>(R.id.ui_questionVerifRecyclerVerifSelectionDialog).layoutParams
                params.height = height
                view.findViewById<RecyclerView>(R.id.ui_questionVerifRecyclerVerifSelectionDialog).layoutParams = params
            }
        })


        view.findViewById<AppCompatButton>(R.id.ui_cancelButtonVerifSelectionDialog).setOnClickListener {
            dismiss()
            // resetData runs after dismiss so the next dialog starts with no selection or
            // callback.
            resetData()
        }
        view.findViewById<AppCompatButton>(R.id.ui_validButtonVerifSelectionDialog).setOnClickListener {
            // Passes the selected id, or 1 when none is set.
            onClickValidate?.invoke(idSelected ?: 1)
            // The safe call yields null only when toDismiss is unset, and only then does this
            // handler dismiss the dialog itself.
            if (toDismiss?.invoke() == null)
                dismiss()
            resetData()
        }
        return view
    }

    override fun clearFocus() {

    }

    override fun resetData() {
        super.resetData()
        idSelected = null
        onClickValidate = null
        listNoteVerification = listOf()
    }

    override fun editTextOnClickListener() {

    }

    /**
     * Toggles the selection: tapping 3 selects 3, tapping 3 again clears it, and tapping another
     * id replaces it.
     */
    fun updateSelectedId(id: Int, color: Int){
        if (idSelected == null || idSelected != id){
            idSelected = id
            verifSelectionAdapter.idSelected = id
            // The badge shows the selected id as text, tinted with the colour sent by the adapter.
            requireView().findViewById<AppCompatTextView>(R.id.ui_numTextViewItemVerifSelectionDialog).text = "$idSelected"
            requireView().findViewById<AppCompatImageView>(R.id.ui_numImageViewVerifSelectionDialog)
                .setColorFilter(resources.getColorThemeNull(color), PorterDuff.Mode.SRC_IN);
        }else{
            // Deselecting clears the badge text and tints the badge transparent.
            idSelected = null
            verifSelectionAdapter.idSelected = null
            requireView().findViewById<AppCompatTextView>(R.id.ui_numTextViewItemVerifSelectionDialog).text = ""
            requireView().findViewById<AppCompatImageView>(R.id.ui_numImageViewVerifSelectionDialog)
                .setColorFilter(resources.getColorThemeNull(android.R.color.transparent), PorterDuff.Mode.SRC_IN);
        }

        // Keeps the button and the indicators in step with idSelected, using the same rules as
        // customView.
        requireView().findViewById<AppCompatButton>(R.id.ui_validButtonVerifSelectionDialog).isEnabled = (idSelected != null)

        requireView().findViewById<AppCompatTextView>(R.id.ui_textErrorVerifSelectionDialog).visibility = if (idSelected == null) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.ui_numImageViewVerifSelectionDialog).visibility = if (idSelected == null) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.ui_numTextViewItemVerifSelectionDialog).visibility = if (idSelected == null) View.GONE else View.VISIBLE
    }

    /**
     * Puts the VIVE, SR and PS question texts on three lines to make one row label.
     */
    private fun getAllQuestion(question : VerifQR): String{
        return "${question.questionVIVE}\n" +
                "${question.questionSR}\n" +
                "${question.questionPS}"
    }
}
