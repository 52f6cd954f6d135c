/*
 * Shows the questions of one selected verification and a horizontal selector of all verification
 * numbers, each coloured by its score. VerifViewModel.mapVerifQRSeance is the main data path: each
 * emission fills VerifAdapter with the entry for the companion-held VerifViewModel.numVerif and
 * refreshes the selector from the whole map. The adapters call back through lambdas that open
 * dialogs or change numVerif, and every change of numVerif is followed by initMapVerifQRSeance so
 * the observer redraws. The add and remove buttons act on lessons (choose or drop verifications)
 * or on mock exams (return to the exam screen or swap the verification), depending on
 * VerifViewModel.typeSeanceParent. Every dialog goes through the shared ActivityWithDialog.dialog
 * slot, and any dialog already there is dismissed first.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.setTextColorToTextView
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.adapter.VerifAdapter
import com.beltavio.suivi_mobile.ui.adapter.VerifSelectionNumberAdapter
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageAnswerVerifDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageHelpVerifDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageTwoButtonDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.VerifSelectionDialog
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.VerifViewModel

class VerifFragment : Fragment() {

    /**
     * Set in onCreateView; all dialogs are shown on this activity's fragment manager.
     */
    private lateinit var parentActivity: ExpertActivity

    /**
     * Activity-scoped, so the title, fragment type and current seance are shared with
     * ExpertActivity; verifViewModel is scoped to this fragment only.
     */
    private lateinit var expertViewModel: ExpertViewModel
    private lateinit var verifViewModel: VerifViewModel
    /**
     * Both adapters are created in initRecyclerView and used by onDestroy, so they must be
     * initialised before the fragment is destroyed.
     */
    private lateinit var verifAdapter: VerifAdapter
    private lateinit var verifSelectionNumberAdapter: VerifSelectionNumberAdapter

    companion object {
        /**
         * Base for the dialog fragment tags; most dialogs append a suffix to it.
         */
        private val TAG = VerifFragment::class.java.simpleName
    }

    // *****************************************************************************************************************
    // Override
    // *****************************************************************************************************************
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // ExpertActivity.
        parentActivity = activity as ExpertActivity
        return inflater.inflate(R.layout.fragment_verif, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        verifViewModel = ViewModelProvider(this).get(VerifViewModel::class.java)

        expertViewModel.title.value = getString(R.string.exam_hors_circulation)
        expertViewModel.fragmentType.value = EnumExpertFragmentType.VERIF

        // Must run before the observers and click listeners are set up, because they all use the
        // two adapters.
        initRecyclerView()

        // If numVerif is null or the map has no entry for it, neither adapter is touched by this
        // emission.
        verifViewModel.mapVerifQRSeance.observe(viewLifecycleOwner) { mapIdVerifQR ->

            VerifViewModel.numVerif?.let { numVerif ->
                mapIdVerifQR[numVerif]?.let { filteredVerif ->

                    verifAdapter.setListQuestionVerif(filteredVerif)

                    // Builds (number, colour) pairs sorted by number, e.g. a map with keys 3 and 1
                    // gives [(1, c1), (3, c3)].
                    val listQuestionVerifSelection = mapIdVerifQR.map { verifQRSeance ->
                        verifQRSeance.key to verifQRSeance.value.getColor()
                    }.sortedBy { pair -> pair.first }

                    verifSelectionNumberAdapter.idSelected = numVerif
                    verifSelectionNumberAdapter.listQuestionVerifSelection = listQuestionVerifSelection
                }
            }
        }

        // Shows the current note's value and colours the text with its colorId.
        verifViewModel.currentNote.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.ui_noteCourranteVerifFragment).text =
                it.value.toString()

            requireView().findViewById<AppCompatTextView>(R.id.ui_noteCourranteVerifFragment)
                .setTextColorToTextView(it.colorId)
        }

        // The title comes from VerifViewModel's companion, not from this instance; updateVerif
        // sets it again after numVerif changes.
        requireView().findViewById<AppCompatTextView>(R.id.ui_toolbarTitleVerifFragment).text =
            VerifViewModel.title

        val typeSousSeance = VerifViewModel.typeSeanceParent

        // Lessons get add/remove icons and the selector; mock exams get check/renew icons and no
        // selector. A null or other type matches neither branch and keeps the layout defaults.
        if (typeSousSeance?.let { EnumSeanceTypeParent.isTypeParentLeconB(it) } == true) {
            requireView().findViewById<AppCompatButton>(R.id.ui_addVerifFragment)
                .setIconStart(R.drawable.ic_add, R.color.white)
            requireView().findViewById<AppCompatButton>(R.id.ui_removeVerifFragment)
                .setIconStart(R.drawable.ic_remove_24px, R.color.white)

            requireView().findViewById<RecyclerView>(R.id.ui_selectRecyclerVerifFragment).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_selectedRecyclerTitleVerifFragment).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.ui_hSeparatorAddRemoveVerifFragment).visibility =
                View.VISIBLE
        } else if (typeSousSeance?.let { EnumSeanceTypeParent.isTypeParentExamBlancB(it) } == true) {
            requireView().findViewById<AppCompatButton>(R.id.ui_addVerifFragment)
                .setIconStart(R.drawable.ic_baseline_check_24px, R.color.white)
            requireView().findViewById<AppCompatButton>(R.id.ui_removeVerifFragment)
                .setIconStart(R.drawable.ic_autorenew_24px, R.color.white)

            requireView().findViewById<RecyclerView>(R.id.ui_selectRecyclerVerifFragment).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.ui_selectedRecyclerTitleVerifFragment).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.ui_hSeparatorAddRemoveVerifFragment).visibility =
                View.GONE
        }

        // ------------------------------------------------------------
        // ------------------- Listener ------------------------------
        // ------------------------------------------------------------

        requireView().findViewById<AppCompatButton>(R.id.ui_addVerifFragment).setOnClickListener {

            // The type is read again at click time; a null type makes the button do nothing.
            VerifViewModel.typeSeanceParent?.let { typeParent ->
                if (typeParent.let { EnumSeanceTypeParent.isTypeParentLeconB(it) }) {
                    addVerif()
                } else if (typeParent.let { EnumSeanceTypeParent.isTypeParentExamBlancB(it) }) {
                    askForReturnCepc()
                }
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.ui_removeVerifFragment).setOnClickListener {

            VerifViewModel.typeSeanceParent?.let { seanceParent ->
                if (seanceParent.let { typeParent -> EnumSeanceTypeParent.isTypeParentLeconB(typeParent) }) {
                    // For lessons, remove only calls updateCanRemove with no argument; removal
                    // itself starts from the selector's removeItem callback.
                    verifSelectionNumberAdapter.updateCanRemove()
                } else if (seanceParent.let { typeParent -> EnumSeanceTypeParent.isTypeParentExamBlancB(typeParent) }) {

                    // For mock exams, the displayed verification is swapped after confirmation;
                    // nothing happens while numVerif is null.
                    VerifViewModel.numVerif?.let { verifTag -> askForChange(verifTag) }
                }
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.ui_commentMain).setOnClickListener {
            comment()
        }

        requireView().findViewById<AppCompatImageView>(R.id.ui_toolbarIconVerifFragment)
            .setOnClickListener {
                // The help dialog gets true only for the mock-exam type; a null type gives false.
                info(VerifViewModel.typeSeanceParent.let { seanceParent ->
                    seanceParent?.let { EnumSeanceTypeParent.isTypeParentExamBlancB(it) }
                } ?: false)
            }


        // First load, started after the observer is registered so that the emission updates the
        // adapters.
        verifViewModel.initMapVerifQRSeance()
    }

    override fun onDestroy() {
        // The adapters are released in onDestroy, not in onDestroyView.
        verifAdapter.onDestroyView()
        verifSelectionNumberAdapter.onDestroyView()

        super.onDestroy()
    }

    // *****************************************************************************************************************
    // Private
    // *****************************************************************************************************************
    private fun TextView.setIconStart(icon: Int, color: Int) {

        val drawable = resources.getDrawable(icon, null)

        // A new drawable from the constant state, mutated, keeps the tint from reaching other
        // users of the same resource; the !! throws if the drawable has no constant state.
        val newDrawable = drawable.constantState!!.newDrawable()
        val currentItemQuestionIcon = newDrawable.mutate()
        // SRC_IN paints the given colour over the icon's opaque pixels and keeps its alpha.
        currentItemQuestionIcon.setColorFilter(
            resources.getColorThemeNull(color),
            PorterDuff.Mode.SRC_IN
        )

        // Start position: left in left-to-right layouts, right in right-to-left ones.
        setCompoundDrawablesRelativeWithIntrinsicBounds(newDrawable, null, null, null)
    }

    private fun initRecyclerView() {

        verifAdapter = VerifAdapter()
        verifSelectionNumberAdapter = VerifSelectionNumberAdapter()

        // A tap on a selector item's remove control opens the confirmation dialog in removeVerif.
        verifSelectionNumberAdapter.removeItem = { idVerifQRSeance ->
            removeVerif(idVerifQRSeance)
        }

        verifSelectionNumberAdapter.goToVerif = { idVerifQRSeance ->
            updateVerif(idVerifQRSeance)
        }

        // Recolours the selected selector item before saving. The last argument is true only for
        // the mock-exam type; a null type falls back to LECON.id and gives false.
        verifAdapter.saveNote = { tag, note ->

            verifSelectionNumberAdapter.updateNote(note.getColor())

            verifViewModel.saveNote(
                tag,
                note,
                EnumSeanceTypeParent.isTypeParentExamBlancB(VerifViewModel.typeSeanceParent ?: EnumSeanceTypeParent.LECON.id)
            )
        }

        // Tapping a question opens MessageAnswerVerifDialog for it.
        verifAdapter.askForResponse = { questionVerif -> askForResponse(questionVerif) }

        requireView().findViewById<RecyclerView>(R.id.ui_containerRecyclerVerifFragment)
            .apply {
                layoutManager = LinearLayoutManager(this@VerifFragment.context, LinearLayoutManager.VERTICAL, false)
                adapter = verifAdapter
            }

        requireView().findViewById<RecyclerView>(R.id.ui_selectRecyclerVerifFragment)
            .apply {
                layoutManager = LinearLayoutManager(this@VerifFragment.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = verifSelectionNumberAdapter
            }
    }

    /**
     * Counts the entries equal to 1 among three optional marks. Values other than 0 or 1 are
     * skipped, and all skipped gives UNNOTED. Example: (0, 1, 1) gives 0, then 1, then 2, so
     * NOTE_2. Example: (null, 0, null) gives 0, so NOTE_0.
     */
    private fun Triple<Int?, Int?, Int?>.getColor(): VerifSelectionNumberAdapter.Companion.COLORS_ITEMS {

        var note: Int? = null

        note = when (this.first) {
            1 -> 1
            0 -> 0
            else -> note
        }

        note = when (this.second) {
            1 -> if (note == null) 1 else note.inc()
            0 -> if (note == null) 0 else note
            else -> note
        }

        note = when (this.third) {
            1 -> if (note == null) 1 else note.inc()
            0 -> if (note == null) 0 else note
            else -> note
        }

        return when (note) {
            0 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_0
            1 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_1
            2 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_2
            3 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_3
            else -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.UNNOTED
        }
    }

    /**
     * Same count as the Triple version, over noteVIVE, noteSR and notePS. Example: true, null,
     * true gives 1, 1, then 2, so NOTE_2. All false gives NOTE_0 and all null gives UNNOTED.
     */
    private fun VerifQRSeance.getColor(): VerifSelectionNumberAdapter.Companion.COLORS_ITEMS {

        var note: Int? = null

        note = when (this.noteVIVE) {
            true -> 1
            false -> 0
            else -> note
        }

        note = when (this.noteSR) {
            true -> if (note == null) 1 else note.inc()
            false -> if (note == null) 0 else note
            else -> note
        }

        note = when (this.notePS) {
            true -> if (note == null) 1 else note.inc()
            false -> if (note == null) 0 else note
            else -> note
        }

        return when (note) {
            0 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_0
            1 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_1
            2 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_2
            3 -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.NOTE_3
            else -> VerifSelectionNumberAdapter.Companion.COLORS_ITEMS.UNNOTED
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Dialog
    // -----------------------------------------------------------------------------------------------------------------
    private fun comment() {
        // Only one dialog is tracked in the shared slot, so any open one is dismissed before a new
        // one replaces it.
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        val seance = expertViewModel.currentSeance.value
        // With no current seance or no observation, the dialog opens with an empty string.
        val comment = seance?.observation ?: ""

        // The first callback writes the new text into the current seance and saves it; if the
        // seance is null by then, nothing is saved.
        CommentDialog.newInstance(
            comment,
            { newComment ->

                expertViewModel.currentSeance.value?.let {
                    it.observation = newComment
                    expertViewModel.saveSeance(it)
                }
            },
            { parentActivity.dismissDialog() }).also {
            ActivityWithDialog.dialog = it
        }.show(parentActivity.supportFragmentManager, TAG)
    }

    private fun info(cepc: Boolean) {
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        // The callback given to the help dialog is empty.
        MessageHelpVerifDialog.newInstance(cepc) { }.also { ActivityWithDialog.dialog = it }
            .show(parentActivity.supportFragmentManager, TAG + "info")
    }

    private fun addVerif() {
        // Removal mode is switched off before the picker opens; the chosen number becomes the
        // displayed verification through updateVerif.
        verifSelectionNumberAdapter.updateCanRemove(false)
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        VerifSelectionDialog.newInstance(verifViewModel.getListNoteVerifQR(),
            { idSelected -> updateVerif(idSelected) },
            { parentActivity.dismissDialog() }).also { ActivityWithDialog.dialog = it }
            .show(parentActivity.supportFragmentManager, TAG)
    }

    private fun removeVerif(indexVerif: Int) {
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        // The message is the first string, the verification number, a blank line, then the second
        // string; cancel does nothing.
        MessageTwoButtonDialog.newInstance(
            resources.getString(R.string.verif_remove_popup1) + indexVerif + "\n\n" + resources.getString(
                R.string.verif_remove_popup2), { validPopupRemoveVerif(indexVerif) }, {}
        ).also { ActivityWithDialog.dialog = it }
            .show(parentActivity.supportFragmentManager, TAG + "removeVerif")
    }

    /**
     * Removes a verification once confirmed. If others remain and the removed one is displayed,
     * the first other number in the sorted selector list is shown first. Example: selector [1, 2,
     * 4] with 1 displayed: removing 1 shows 2, then deletes 1. A lone verification goes to
     * askForNewSelection instead.
     */
    private fun validPopupRemoveVerif(indexVerif: Int) {

        if (verifSelectionNumberAdapter.listQuestionVerifSelection.size > 1) {

            verifSelectionNumberAdapter.idSelected?.let { verifTag ->

                // The removed verification is the one displayed: switch to another one first
                if (indexVerif == verifTag) {
                    // Map keys are unique, so with more than one entry another number exists and
                    // first does not throw.
                    verifSelectionNumberAdapter.listQuestionVerifSelection.first { note ->
                        note.first != indexVerif
                    }.let { filteredQuestionColor ->

                        updateVerif(filteredQuestionColor.first)
                    }
                }

            }

            verifViewModel.removeVerif(indexVerif)

        } else {
            // Last remaining verification: the user must pick a replacement or leave.
            askForNewSelection(indexVerif)
        }
    }

    private fun askForNewSelection(indexVerif: Int) {
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        val message = resources.getString(R.string.verif_select_popup)

        MessageTwoButtonDialog.newInstance(
            message, {
                // numVerif is cleared before removal, so the reload does not update the adapters
                // until a new number is picked in addVerif.
                VerifViewModel.numVerif = null
                verifViewModel.removeVerif(indexVerif)

                addVerif()
            }, {
                // Cancelling clears the selection and goes to the history screen without removing
                // the verification.
                VerifViewModel.numVerif = null
                parentActivity.goToHistoricFragment()
            }
        ).also { ActivityWithDialog.dialog = it }
            .show(parentActivity.supportFragmentManager, TAG + "askForNewSelection")
    }

    /**
     * Mock-exam swap: on confirm the verification picker opens; cancel does nothing.
     */
    private fun askForChange(numVerif: Int) {
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        val message = resources.getString(R.string.verif_change_popup)

        MessageTwoButtonDialog.newInstance(
            message, {
                addNewVerifExam(numVerif)
            }, {}
        ).also { ActivityWithDialog.dialog = it }
            .show(parentActivity.supportFragmentManager, TAG + "removeVerif")
    }

    /**
     * The old verification is removed only after a new one is picked; cancelling the picker keeps
     * it.
     */
    private fun addNewVerifExam(lastIdVerif: Int) {
        verifSelectionNumberAdapter.updateCanRemove(false)
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        VerifSelectionDialog.newInstance(verifViewModel.getListNoteVerifQR(),
            { idSelected ->

                VerifViewModel.numVerif = null
                verifViewModel.removeVerif(lastIdVerif)

                updateVerif(idSelected)
            },
            { parentActivity.dismissDialog() }).also { ActivityWithDialog.dialog = it }
            .show(parentActivity.supportFragmentManager, TAG)
    }

    private fun askForReturnCepc() {
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        val message = resources.getString(R.string.verif_return_exam_popup)

        // Confirm navigates to the exam fragment; no cancel callback is given.
        MessageTwoButtonDialog.newInstance(
            message, { parentActivity.goToCepcFragment() }, null
        ).also { ActivityWithDialog.dialog = it }
            .show(parentActivity.supportFragmentManager, TAG + "askForReturnCepc")
    }

    /**
     * Changes the displayed verification: the companion numVerif, the toolbar title read back from
     * the companion and the selector highlight are updated, then the reload makes the observer
     * refill both adapters.
     */
    private fun updateVerif(numVerif: Int) {

        VerifViewModel.numVerif = numVerif

        requireView().findViewById<AppCompatTextView>(R.id.ui_toolbarTitleVerifFragment).text =
            VerifViewModel.title

        verifSelectionNumberAdapter.idSelected = numVerif

        verifViewModel.initMapVerifQRSeance()
    }

    private fun askForResponse(questionVerif: VerifAdapter.QuestionVerif) {
        if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()

        // Stored in the shared slot first, then shown after a cast back to its own type; its
        // callback only dismisses it.
        ActivityWithDialog.dialog = MessageAnswerVerifDialog.newInstance(questionVerif,
            { parentActivity.dismissDialog() })
        (ActivityWithDialog.dialog as MessageAnswerVerifDialog).show(
            parentActivity.supportFragmentManager,
            TAG + "askForResponse"
        )
    }
}
