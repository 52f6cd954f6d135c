/*
 * Shows one row per competence of an exam grid, where the user picks a note level from up to five
 * buttons and, for note id 1, an eliminatory reason with an optional comment. The owning screen
 * supplies three data sets through the internal setters, and rows are bound only once the
 * competence list, the note-level map and the eliminatory titles are all non-empty. Each button
 * click, spinner choice or comment edit changes the competence object in place and passes its
 * converted form to saveNote. A note button's scale records whether it is selected: 1.0 means
 * unselected and 1.25 means selected, with colours taken from mapColorCepc.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcObjectifNoteMinimal
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageInfoDialog
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

/**
 * Keeps the parent activity so rows can reach its resources, its fragment manager and the shared
 * ActivityWithDialog.dialog slot.
 */
class ExamAdapter(
    private val parentActivity: ExpertActivity
) : RecyclerView.Adapter<ExamAdapter.ViewHolder>(), IDestroyView {

    /**
     * Called with the converted competence after every note, eliminatory or comment change; it
     * stays null until the owner assigns it, and onDestroyView sets it back to null.
     */
    var saveNote: ((CepcDetailNote) -> Unit)? = null
    var goToVerif: (() -> Unit)? = null

    /**
     * One entry per row: getItemCount and every bind index into this list, and the click handlers
     * change its elements directly rather than copying them.
     */
    private var listDetailNoteCompetence: List<CepcDetailNoteCompetence> = listOf()
    /**
     * Note levels keyed by objective id; the list found for a row's cepcObjectifId sets how many
     * of the five buttons are shown and in what order.
     */
    private var mapCepcObjectifNoteMinimal: Map<Int, List<CepcObjectifNoteMinimal>> = mapOf()
    private var listCepcEliminatoire: List<CepcEliminatoire> = listOf()
    /**
     * Titles shown in the eliminatory spinner; spinner index i is stored as cepcEliminatoireId i +
     * 1.
     */
    private var listEliminatoire: List<String> = listOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_objectif_cepc))

    /**
     * When any required data set is still empty, nothing is bound, so the row keeps whatever the
     * inflated or recycled view already shows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (listEliminatoire.isNotEmpty() && listDetailNoteCompetence.isNotEmpty() &&
            mapCepcObjectifNoteMinimal.isNotEmpty() && listDetailNoteCompetence.isNotEmpty()
        ) {
            // The last position gets false and every other position gets true; with 4 items, only
            // position 3 receives false.
            if (position == listDetailNoteCompetence.size - 1) {
                holder.bindType(position, false)
            } else {
                holder.bindType(position, true)
            }
        }
    }

    /**
     * The row count follows the competence list alone, even while the other data sets are still
     * empty and rows stay unbound.
     */
    override fun getItemCount(): Int = listDetailNoteCompetence.size

    /**
     * Each setter redraws every row, so the three data sets can arrive in any order, and rows fill
     * in once the last of them is set.
     */
    internal fun setListDetailNoteCompetence(listDetailNoteCompetence: List<CepcDetailNoteCompetence>) {
        this.listDetailNoteCompetence = listDetailNoteCompetence
        notifyDataSetChanged()
    }

    internal fun setMapCepcObjectifNoteMinimal(mapCepcObjectifNoteMinimal: Map<Int, List<CepcObjectifNoteMinimal>>) {
        this.mapCepcObjectifNoteMinimal = mapCepcObjectifNoteMinimal
        notifyDataSetChanged()
    }

    internal fun setListEliminatoire(listCepcEliminatoire: List<CepcEliminatoire>, listEliminatoire: List<String>) {
        this.listCepcEliminatoire = listCepcEliminatoire
        this.listEliminatoire = listEliminatoire
        notifyDataSetChanged()
    }

    /**
     * Dismisses any dialog already held in the shared static slot, then shows an info message
     * whose button dismisses it, so at most one dialog is tracked at a time.
     */
    private fun displayMessageError() {
        if (ActivityWithDialog.dialog != null)
            parentActivity.dismissDialog()
        ActivityWithDialog.dialog = MessageInfoDialog.newInstance(
            parentActivity.resources.getString(R.string.dialog_competence_cepc_error)
        ) {
            parentActivity.dismissDialog()
        }
        (ActivityWithDialog.dialog as MessageInfoDialog).show(parentActivity.supportFragmentManager, TAG)
    }


    /**
     * Passing the parent lets the root's layout params resolve, and attachToRoot defaults to false
     * because RecyclerView attaches the row itself.
     */
    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    /**
     * As an inner class, the holder reads the adapter's lists and callbacks directly and looks its
     * views up with findViewById on every bind.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Sets the title and its click action, then leaves the note buttons and any eliminatory
         * spinner to bindButtonNote.
         */
        fun bindType(position: Int, isHSeparatorVisible: Boolean) {
            val competence = listDetailNoteCompetence[position]

            itemView.findViewById<AppCompatTextView>(R.id.ui_titreObjectfCEPC).text =
                competence.titre
            // The vehicle-check objective (3) leads to the verification screen.
            itemView.findViewById<AppCompatTextView>(R.id.ui_titreObjectfCEPC).setOnClickListener(
                if (competence.cepcObjectifId == 3) View.OnClickListener { goToVerif?.invoke() } else null)

            bindButtonNote(position)
        }


        /**
         * Builds a fresh spinner adapter and listener for this row each time it is called, so the
         * handlers close over the competence at this position.
         */
        internal fun bindSpinnerEliminate(position: Int) {

            val competence = listDetailNoteCompetence[position]

            val adapter =
                object : ArrayAdapter<String>(
                    itemView.context,
                    R.layout.view_spinner_cepc, listEliminatoire
                ) {
                    // Every entry can be selected, with no disabled placeholder row.
                    override fun isEnabled(position: Int): Boolean {
                        return true
                    }
                    override fun getDropDownView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup
                    ): View {
                        // The multi-line change is deferred with post so it applies after the
                        // dropdown row has been set up, letting long titles wrap.
                        return (super.getDropDownView(position, convertView, parent) as AppCompatCheckedTextView).apply {
                            post { isSingleLine = false }
                        }
                    }
                }
            adapter.setDropDownViewResource(R.layout.item_spinner_list_cepc)
            itemView.findViewById<AppCompatSpinner>(R.id.ui_spinner).adapter = adapter

            itemView.findViewById<AppCompatSpinner>(R.id.ui_spinner)
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    indexTitre: Int,
                    id: Long
                ) {
                    // The add-comment icon becomes usable once any eliminatory reason has been
                    // selected.
                    itemView.findViewById<View>(R.id.ui_spinnerEliminate)
                        .findViewById<AppCompatImageView>(R.id.ui_addComment).isEnabled = true

                    // ArrayAdapter item ids equal positions, so choosing the third title (index 2)
                    // stores cepcEliminatoireId 3.
                    competence.cepcEliminatoireId =
                        itemView.findViewById<View>(R.id.ui_spinnerEliminate)
                            .findViewById<AppCompatSpinner>(R.id.ui_spinner).selectedItemId.toInt() + 1

                    // Shows the comment already stored on the competence under the spinner, or
                    // hides the comment view when it is blank.
                    if (!competence.observationElimination.isNullOrBlank()) {
                        itemView.findViewById<AppCompatTextView>(R.id.ui_comment).text =
                            competence.observationElimination
                        itemView.findViewById<AppCompatTextView>(R.id.ui_comment).visibility =
                            View.VISIBLE
                    } else {
                        itemView.findViewById<AppCompatTextView>(R.id.ui_comment).text = ""
                        itemView.findViewById<AppCompatTextView>(R.id.ui_comment).visibility =
                            View.GONE
                    }
                    // Each selection is saved at once, including the default selection made when
                    // the spinner is bound.
                    saveNote?.invoke(competence.transformToCepcDetailNote())
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
            // Starts on the first reason; bindButtonNote then moves the selection to the stored
            // reason when there is one.
            itemView.findViewById<AppCompatSpinner>(R.id.ui_spinner)
                .setSelection(0)

            // Reopens the shared dialog slot with a comment editor; the competence is looked up by
            // position when the icon is clicked, not captured at bind time.
            itemView.findViewById<AppCompatImageView>(R.id.ui_addComment).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if (ActivityWithDialog.dialog != null) {
                        parentActivity.dismissDialog()
                    }
                    // The editor opens with the existing comment, or with empty text if there is
                    // none; its first callback receives the edited value, and the trailing lambda
                    // only dismisses.
                    ActivityWithDialog.dialog = CommentDialog.newInstance(listDetailNoteCompetence[position].observationElimination?:"",
                        { valueComment ->
                            listDetailNoteCompetence[position].observationElimination = valueComment
                            if (valueComment.isNotBlank()) {
                                itemView.findViewById<AppCompatTextView>(R.id.ui_comment).text = listDetailNoteCompetence[position].observationElimination
                                itemView.findViewById<AppCompatTextView>(R.id.ui_comment).visibility = View.VISIBLE
                            }
                            else {
                                itemView.findViewById<AppCompatTextView>(R.id.ui_comment).text = ""
                                itemView.findViewById<AppCompatTextView>(R.id.ui_comment).visibility = View.GONE
                            }
                            // The comment is saved together with the current note and eliminatory
                            // id.
                            saveNote?.invoke(listDetailNoteCompetence[position].transformToCepcDetailNote())
                        }) { parentActivity.dismissDialog() }
                    (ActivityWithDialog.dialog as CommentDialog).show(parentActivity.supportFragmentManager, TAG)
                }
            })
        }

        /**
         * Resets the row, then lays out and colours the note buttons from the level list for this
         * competence's objective.
         */
        private fun bindButtonNote(positionItem: Int) {

            val competence = listDetailNoteCompetence[positionItem]

            val noteMinimalList = mapCepcObjectifNoteMinimal[competence.cepcObjectifId]
            val mapViewItem = listOf<View>(
                itemView.findViewById(R.id.ui_B0),
                itemView.findViewById(R.id.ui_B1),
                itemView.findViewById(R.id.ui_B2),
                itemView.findViewById(R.id.ui_B3),
                itemView.findViewById(R.id.ui_B4)
            )
            // These resets are needed because holders are recycled: a previous row's spinner,
            // listener or comment must not show on this row or write to this row's competence.
            itemView.findViewById<View>(R.id.ui_spinnerEliminate).visibility = View.GONE
            itemView.findViewById<AppCompatSpinner>(R.id.ui_spinner).onItemSelectedListener = null
            itemView.findViewById<View>(R.id.ui_comment).visibility = View.GONE
            itemView.findViewById<AppCompatImageView>(R.id.ui_riffleObjectfCEPC).visibility = View.VISIBLE
            // Shows as many buttons as there are levels: with 3 levels, indices 0 to 2 are visible
            // and 3 and 4 are hidden; with no list, the limit is -1 and all five are hidden.
            mapViewItem.forEachIndexed { index, view ->
                if (index > (noteMinimalList?.size ?: 0 ) - 1){
                    view.visibility = View.GONE
                }
                else {
                    view.visibility = View.VISIBLE
                }
            }
            noteMinimalList?.forEachIndexed { index, noteMinimal ->
                val viewNote = mapViewItem[index]
                // The stored note is drawn as selected, scaled to 1.25 with the dark background
                // and white text; a null cepcNoteId never matches any level.
                if (competence.cepcNoteId != null && competence.cepcNoteId == noteMinimal.cepcNoteId) {
                    viewNote.scaleX = 1.25f
                    viewNote.scaleY = 1.25f
                    viewNote.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                        .setColorFilter(
                            viewNote.resources.getColorThemeNull(
                                mapColorCepc[noteMinimal.cepcNoteId]?.second ?: R.color.white
                            ), PorterDuff.Mode.SRC_IN
                        )
                    viewNote.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                        .setTextColor(
                            viewNote.resources.getColorThemeNull(
                                R.color.white
                            )
                        )
                    // The spinner is restored only when an eliminatory id was already saved for
                    // the selected note.
                    if (competence.cepcEliminatoireId != null) {
                        bindSpinnerEliminate(positionItem)
                        // This reverses the +1 mapping: a stored id of 3 selects spinner index 2.
                        itemView.findViewById<AppCompatSpinner>(R.id.ui_spinner)
                            .setSelection(
                                (competence.cepcEliminatoireId?.minus(1))
                                    ?: 0
                            )
                        itemView.findViewById<View>(R.id.ui_spinnerEliminate).visibility =
                            View.VISIBLE
                    }

                } else {
                    // Unselected buttons use normal scale, the light background and the dark text
                    // colour.
                    viewNote.scaleX = 1.0f
                    viewNote.scaleY = 1.0f
                    viewNote.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                        .setColorFilter(
                            viewNote.resources.getColorThemeNull(
                                mapColorCepc[noteMinimal.cepcNoteId]?.first ?: R.color.white
                            ), PorterDuff.Mode.SRC_IN
                        )
                    viewNote.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                        .setTextColor(
                            viewNote.resources.getColorThemeNull(
                                mapColorCepc[noteMinimal.cepcNoteId]?.second ?: R.color.white
                            )
                        )
                }

                viewNote.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text =
                    noteMinimal.noteTitre
                // The riffle image is hidden as soon as the objective has at least one level.
                itemView.findViewById<AppCompatImageView>(R.id.ui_riffleObjectfCEPC).visibility = View.GONE

                // The click handler toggles this button, saves the result, and then resets every
                // other button so at most one stays selected.
                viewNote.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The button's scale serves as its state: 1.0 means it was unselected, so
                        // this click selects it.
                        if (v?.scaleX == 1.0f) {
                            competence.cepcNoteId = noteMinimal.cepcNoteId
                            // Only note id 1 opens the eliminatory spinner and takes its current
                            // index + 1 as the reason; any other note clears the reason, the
                            // comment and the comment view.
                            competence.cepcEliminatoireId = if (noteMinimal.cepcNoteId == 1){
                                bindSpinnerEliminate(positionItem)
                                itemView.findViewById<View>(R.id.ui_spinnerEliminate).visibility = View.VISIBLE
                                itemView.findViewById<AppCompatSpinner>(R.id.ui_spinner)
                                    .selectedItemId.toInt() + 1
                            }
                            else {
                                itemView.findViewById<View>(R.id.ui_spinnerEliminate).visibility = View.GONE
                                competence.observationElimination = null
                                itemView.findViewById<View>(R.id.ui_comment).visibility = View.GONE
                                null
                            }
                            v.scaleX = 1.25f
                            v.scaleY = 1.25f
                            v.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                .setColorFilter(
                                    viewNote.resources.getColorThemeNull(
                                        mapColorCepc[noteMinimal.cepcNoteId]?.second ?: R.color.white
                                    ), PorterDuff.Mode.SRC_IN
                                )
                            v.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                .setTextColor(
                                    viewNote.resources.getColorThemeNull(
                                        R.color.white
                                    )
                                )

                        } else {
                            // Clicking the selected button clears the note; if it was note 1, the
                            // reason and comment are cleared and the spinner is hidden.
                            competence.cepcNoteId = null
                            if (noteMinimal.cepcNoteId == 1) {
                                itemView.findViewById<View>(R.id.ui_spinnerEliminate).visibility =
                                    View.GONE
                                competence.cepcEliminatoireId = null
                                competence.observationElimination = null
                            }
                            v?.scaleX = 1.0f
                            v?.scaleY = 1.0f
                            v?.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                ?.setColorFilter(
                                    viewNote.resources.getColorThemeNull(
                                        mapColorCepc[noteMinimal.cepcNoteId]?.first ?: R.color.white
                                    ), PorterDuff.Mode.SRC_IN
                                )
                            v?.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                ?.setTextColor(
                                    viewNote.resources.getColorThemeNull(
                                        mapColorCepc[noteMinimal.cepcNoteId]?.second ?: R.color.white
                                    )
                                )

                        }
                        saveNote?.invoke(competence.transformToCepcDetailNote())

                        // Goes over the same level list that created the buttons, so each index
                        // lines up with its view; every button except the clicked one goes back to
                        // unselected colours.
                        noteMinimalList.forEachIndexed { childindex, child ->
                            mapViewItem[childindex].let { other ->
                                if (v != other) {
                                    other.scaleX = 1.0f
                                    other.scaleY = 1.0f
                                    other.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                        .setColorFilter(
                                            viewNote.resources.getColorThemeNull(
                                                mapColorCepc[child.cepcNoteId]?.first ?: R.color.white
                                            ), PorterDuff.Mode.SRC_IN
                                        )
                                    other.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                        .setTextColor(
                                            viewNote.resources.getColorThemeNull(
                                                mapColorCepc[child.cepcNoteId]?.second ?: R.color.white
                                            )
                                        )
                                    // When another button is note 1, its spinner is hidden and the
                                    // reason cleared; this happens after saveNote, so the value
                                    // already saved is not changed here.
                                    if (child.cepcNoteId == 1) {
                                        itemView.findViewById<View>(R.id.ui_spinnerEliminate).visibility = View.GONE
                                        competence.cepcEliminatoireId = null
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * TAG serves as the fragment tag for the dialogs this adapter shows.
     */
    companion object {
        internal val TAG = ExamAdapter::class.java.simpleName
        /**
         * Maps a note id to a (light, dark) colour pair; ids 3 and 7, 4 and 6, and 5 and 8 share
         * colours, and any other id falls back to white.
         */
        internal val mapColorCepc = mapOf(
            Pair(1, Pair(R.color.cepc_elimine_light, R.color.cepc_elimine_dark)),
            Pair(2, Pair(R.color.cepc_0_light, R.color.cepc_0_dark)),
            Pair(3, Pair(R.color.cepc_1_light, R.color.cepc_1_dark)),
            Pair(7, Pair(R.color.cepc_1_light, R.color.cepc_1_dark)),
            Pair(4, Pair(R.color.cepc_2_light, R.color.cepc_2_dark)),
            Pair(6, Pair(R.color.cepc_2_light, R.color.cepc_2_dark)),
            Pair(5, Pair(R.color.cepc_3_light, R.color.cepc_3_dark)),
            Pair(8, Pair(R.color.cepc_3_light, R.color.cepc_3_dark))
        )
    }

    /**
     * Only the save callback is dropped, so taps made after the view is destroyed no longer pass
     * notes to the owner; goToVerif is left as it is.
     */
    override fun onDestroyView() {
        saveNote = null
    }

}
