/*
 * Shows one row per exam attempt in listEssaiNote, and each row offers the note choices held in
 * listNote. Tapping a choice on the editable attempt toggles it, writes its id into that attempt,
 * and reports the change through the callbacks. Assigning either list redraws every row. The three
 * nullable function fields pass saving, creation of the next attempt and the final-note display to
 * the owner. Within a row, the scale of a choice view doubles as its selected state: 1.25 means
 * chosen and 1 means not.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageInfoDialog
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

/**
 * class ExamHorsCircuAdapter
 * @property parentActivity ExpertActivity
 * @param listNote List<ExamHorsCircuNote> ?
 * @param listEssaiNote List<ExamHorsCircuEssaiNote> ?
 * @param saveExamDetailNote Function1<ExamHorsCircuEssaiNote, Unit>?
 * @param createExamEssai Function2<Int, Int, Unit>?
 * @param updateNote Function1<Pair<String, Int>, Unit>?
 * @companion Object
 *
 */

class ExamHorsCircuAdapter(private val parentActivity: ExpertActivity) :
        RecyclerView.Adapter<ExamHorsCircuAdapter.ViewHolder>(), IDestroyView {

    /**
     * Positions 0 to 2 of this list map to the views ui_B0, ui_B1 and ui_B2 in each row, so the
     * list must hold at most three entries.
     */
    internal var listNote: List<ExamHorsCircuNote> = listOf()
    set(value) { field = value; notifyDataSetChanged() }
    /**
     * Sets the row count. The code treats the attempt whose num equals this size as the last and
     * only editable one, for example num 2 in a list of two.
     */
    internal var listEssaiNote: List<ExamHorsCircuEssaiNote> = listOf()
    set(value) { field = value; notifyDataSetChanged() }
    /**
     * Receives the changed attempt after each toggle on the editable row.
     */
    var saveExamDetailNote: ((ExamHorsCircuEssaiNote) -> Unit)? = null
    /**
     * Receives the next attempt number and the current attempt's seanceId when the "Essai suivant"
     * button is pressed.
     */
    var createExamEssai: ((Int, Int) -> Unit)? = null
    /**
     * Receives the final note text and a color resource each time updateNoteFinale runs, which
     * happens on every bind and every toggle.
     */
    var updateNote: ((Pair<String, Int>) -> Unit)? = null

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.item_essai_exam_hors_circu))

    override fun getItemCount(): Int {
        return listEssaiNote.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With two attempts, position 1 hides the separator and position 0 keeps it.
        if(listEssaiNote.isNotEmpty()) {
            //cache la ligne horizontal sur le dernier item de la liste
            if(position == listEssaiNote.size-1) holder.bind(position, false)
            else holder.bind(position, true)
        }
    }

    /**
     * Drops the callbacks. Later taps still change the views and the attempt object, but nothing
     * is saved, created or reported, because each callback is invoked with ?.
     */
    override fun onDestroyView() {
        saveExamDetailNote = null
        createExamEssai = null
        updateNote = null
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind (position: Int, isHSeparatorVisible: Boolean) {
            // Positions must match listEssaiNote indices. The click listeners capture this object
            // and write its examDetailNoteId directly.
            val currentEssai: ExamHorsCircuEssaiNote = listEssaiNote[position]
            view.apply {
                //récup du titre
                val titreEssai: String = resources.getString(R.string.essai) + " " + currentEssai.num

                //gestion disabled/enable/visible/invisible du bouton Essai Suivant
                val buttonEssaiSuivant = findViewById<AppCompatButton>(R.id.ui_validEssaiExamHorsCircu)
                // For a single attempt with num 1 and examDetailNoteId 3, both 1 == 1 and 1 < 2
                // hold, so the button is enabled. In a list of two, attempt 2 fails 2 < 2, so its
                // button is both disabled and hidden.
                buttonEssaiSuivant.apply {
                    //le bouton est enabled que si l'essai est le dernier ET est inférieur 2 ET que la note finale est du niveau 3
                    isEnabled = currentEssai.num == listEssaiNote.size && currentEssai.num < MAX_ESSAI && currentEssai.examDetailNoteId == 3
                    //si l'essai est inférieur à 2 il y a un bouton "Essai suivant" visible sinon il ne l'est pas
                    visibility = if(currentEssai.num < MAX_ESSAI) View.VISIBLE else View.GONE
                    // Passes num + 1, so attempt 1 asks for attempt 2.
                    setOnClickListener {createExamEssai?.invoke(currentEssai.num+1, currentEssai.seanceId)}
                }

                // Runs on each bind, so the displayed final note reflects the whole list and not
                // only this row.
                updateNoteFinale()

                //title
                this.findViewById<AppCompatTextView>(R.id.ui_titreEssaiExamHorsCircu)
                        .apply { text = titreEssai }
                this.findViewById<View>(R.id.ui_hSeparatorEssaiExamHorsCircu).apply { visibility = if (isHSeparatorVisible) View.VISIBLE else View.GONE }

                // These views follow the same order as the listNote indices.
                val constraintLayouts: List<View> = listOf<View>(
                        this.findViewById(R.id.ui_B0),
                        this.findViewById(R.id.ui_B1),
                        this.findViewById(R.id.ui_B2)
                )
                // The choice whose id equals the attempt's examDetailNoteId is enlarged, filled
                // with the pair's second color and given white text. The other choices get the
                // first color as background and the second color as text. Ids missing from
                // mapColorNote fall back to white.
                listNote.forEachIndexed { i, objectifNote ->
                    val constraintLayout = constraintLayouts[i]
                    with(constraintLayout) {
                        //zoom sur le selectionné ET pas de propagation des autres droite et gauche
                        if(currentEssai.examDetailNoteId == objectifNote.id) {
                            scaleX = 1.25f
                            scaleY = 1.25f
                            findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                    .setColorFilter(this.resources.getColorThemeNull(mapColorNote[objectifNote.id]?.second ?: R.color.white), PorterDuff.Mode.SRC_IN)
                            findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                    .setTextColor(this.resources.getColorThemeNull(R.color.white))
                        } else {
                            scaleX = 1f
                            scaleY = 1f
                            findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                    .setColorFilter(this.resources.getColorThemeNull(mapColorNote[objectifNote.id]?.first ?: R.color.white), PorterDuff.Mode.SRC_IN)
                            findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                    .setTextColor(this.resources.getColorThemeNull(mapColorNote[objectifNote.id]?.second ?: R.color.white))
                        }

                        this.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = objectifNote.note
                        // An attempt whose num is below the list size is treated as already
                        // counted. A tap on it only opens the info dialog.
                        setOnClickListener { view ->
                            //si l'essai est déjà pris en compte alors l'utilisateur ne peut plus le modifié
                            if(currentEssai.num < listEssaiNote.size) displayMessageEssaiNotModifiable()
                            else {
                                // A scale of 1 means not selected, so the tap selects this choice.
                                // Tapping the enlarged choice instead clears examDetailNoteId to
                                // null.
                                if(view.scaleX == 1f) {
                                    //enregistrement de la sélection d'un objectif en base
                                    currentEssai.apply { examDetailNoteId = objectifNote.id }
                                    //zoom
                                    view.scaleX = 1.25f
                                    view.scaleY = 1.25f
                                    view.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                            .setColorFilter(this.resources.getColorThemeNull(mapColorNote[objectifNote.id]?.second ?: R.color.white), PorterDuff.Mode.SRC_IN)
                                    view.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                            .setTextColor(this.resources.getColorThemeNull(R.color.white))
                                } else {
                                    //l'objectif n'est plus sélectionné en base
                                    currentEssai.apply { examDetailNoteId = null }
                                    //dé-zoom
                                    view.scaleX = 1f
                                    view.scaleY = 1f
                                    view.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                            .setColorFilter(this.resources.getColorThemeNull(mapColorNote[objectifNote.id]?.first ?: R.color.white), PorterDuff.Mode.SRC_IN)
                                    view.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                            .setTextColor(this.resources.getColorThemeNull(mapColorNote[objectifNote.id]?.second ?: R.color.white))
                                }

                                //sauvegarde de l'essai en base
                                saveExamDetailNote?.invoke(currentEssai)

                                // Recomputes the final note and re-applies the bind-time button
                                // rule. For example, clearing the choice sets the id to null,
                                // which disables the button.
                                updateNoteFinale()
                                //active ou non le bouton "Essai Suivant" si l'essai est le dernier ET est inférieur 2 ET que la note finale est du niveau 3
                                val isEssaiSuivantEnabled: Boolean = currentEssai.num == listEssaiNote.size && currentEssai.num < MAX_ESSAI && currentEssai.examDetailNoteId == 3
                                buttonEssaiSuivant.apply { isEnabled = isEssaiSuivantEnabled }

                                //dé-zoom de toutes les notes sauf celle sélectionné
                                listNote.forEachIndexed { j, otherNote ->
                                    val constraintLayout1 = constraintLayouts[j]
                                    // Resets every other choice to the unselected look, so at most
                                    // one choice per row stays enlarged. The tapped view keeps the
                                    // state just set.
                                    if(view != constraintLayout1) {
                                        with(constraintLayout1) {
                                            scaleX = 1f
                                            scaleY = 1f
                                            findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                                                    .setColorFilter(constraintLayout.resources.getColorThemeNull(mapColorNote[otherNote.id]?.first ?: R.color.white), PorterDuff.Mode.SRC_IN)
                                            findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC)
                                                    .setTextColor(constraintLayout.resources.getColorThemeNull(mapColorNote[otherNote.id]?.second ?: R.color.white))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Permet de mettre à jour la note finale
         */
        private fun updateNoteFinale() {
            // The last attempt in list order with a non-null id wins. For example, ids 3 then 1
            // give 1, and ids 3 then null give 3.
            var noteFinale: Int? = null
            listEssaiNote.forEach {
                if (it.examDetailNoteId != null) noteFinale = it.examDetailNoteId
            }
            // The text is the note of the last listNote entry with that id, or empty if none
            // matches. The color is the pair's second color, or white when the id is unmapped.
            // When no attempt has an id, the callback gets empty text and cepc_elimine_dark.
            if (noteFinale != null) updateNote?.invoke(Pair(listNote.lastOrNull { it.id == noteFinale }?.note ?: String(),
                    mapColorNote[noteFinale]?.second ?: R.color.white))
            else updateNote?.invoke(Pair(String(), (R.color.cepc_elimine_dark)))
        }

        private fun displayMessageEssaiNotModifiable() {
            // Only one dialog is held, in the shared ActivityWithDialog.dialog, so any open one is
            // dismissed before being replaced.
            if (ActivityWithDialog.dialog != null) parentActivity.dismissDialog()
            val textToDisplay: String = parentActivity.resources.getString(R.string.dialog_exam_hors_circu_not_modifiable)
            // The dialog's close action is parentActivity::dismissDialog, which keeps the shared
            // reference handled in one place.
            ActivityWithDialog.dialog = MessageInfoDialog.newInstance(textToDisplay, parentActivity::dismissDialog)
            (ActivityWithDialog.dialog as MessageInfoDialog).show(parentActivity.supportFragmentManager, TAG)
        }
    }

    /**
     * attachToRoot defaults to false because RecyclerView attaches the returned view itself. The
     * parent still supplies the layout params.
     */
    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    /**
     * mapColorNote is keyed by note id. The first color fills the background of an unselected
     * choice. The second color fills the background of a selected choice and colors the text of an
     * unselected one.
     */
    companion object {
        private val TAG: String = ExamHorsCircuAdapter::class.java.simpleName
        /**
         * Limits attempts to two: the button is shown, and can be enabled, only while num is below
         * this value.
         */
        private const val MAX_ESSAI = 2
        //mapColorNote: Map<ID, Pair<Background image Color, Note chiffre Color>>
        private val mapColorNote = mapOf(
                Pair(1, Pair(R.color.cepc_3_light, R.color.cepc_3_dark)),
                Pair(2, Pair(R.color.cepc_2_light, R.color.cepc_2_dark)),
                Pair(3, Pair(R.color.cepc_elimine_light, R.color.cepc_elimine_dark))
        )
    }
}
