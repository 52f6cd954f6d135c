/*
 * Shows a list of objectives grouped by sub-competence, each with two toggle buttons that record
 * one note per objective. setListSousCompetenceObjectifs flattens the groups into rows and gives
 * only the first row of each group its colour and title. setMapObjectifIdNote loads the current
 * notes keyed by objective id, and rows are bound only once both lists are non-empty. A button
 * click toggles the note in mapObjectifIdNote, reports it through saveNote with competenceId and
 * whether every row is now noted, then restyles that row's button pair. onDestroyView drops the
 * callback, so later clicks report nothing.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanSousCompetenceObjectifs
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView
import kotlinx.android.synthetic.main.item_bilan.view.*

class BilanAdapter(private val parentActivity: ExpertActivity) :
    RecyclerView.Adapter<BilanAdapter.ViewHolder>(), IDestroyView {

    // Called after each click with (objective id, new note), the current competenceId and the
    // result of isAllAreNoted; while null, clicks only update the local map and the buttons.
    var saveNote: ((Pair<Int, Int>, Int, Boolean) -> Unit)? = null
    // Each row holds the colour and title of its sub-competence only for the first objective of
    // the group, nulls for the others, and then the objective itself.
    var listObjectifs: List<Triple<String?, String?, BilanObjectif>> = mutableListOf()
    // Maps an objective id to its note; a missing key or a null value is read as NON_RENSEIGNER
    // both by binding and by isAllAreNoted.
    var mapObjectifIdNote = mutableMapOf<Int, Int?>()
    // Overwritten by each group in setListSousCompetenceObjectifs, so it ends as the
    // bilanCompetenceId of the last group that has at least one objective.
    var competenceId = 1

    // Styling for each button: scale, background tint and text colour resource ids for the
    // selected and unselected states; a selected button is drawn 1.25 times larger.
    private enum class ButtonType(
        val scaleSelected: Float,
        val scaleUnselected: Float,
        val bgSelectedColorId: Int,
        val bgUnselectedColorId: Int,
        val textSelectedColorId: Int,
        val textUnselectedColorId: Int,
    ) {
        ACQUIS(
            1.25f,
            1.0f,
            R.color.cepc_3_dark,
            R.color.cepc_3_light,
            R.color.white,
            R.color.cepc_3_dark
        ),
        EN_COURS(
            1.25f,
            1.0f,
            R.color.cepc_1_dark,
            R.color.cepc_1_light,
            R.color.white,
            R.color.cepc_1_dark
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_bilan))
    }

    override fun getItemCount(): Int {
        return listObjectifs.size
    }

    // Until both the rows and the notes are loaded, bindItem is skipped and the recycled view
    // keeps whatever it showed before.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (listObjectifs.isNotEmpty() && mapObjectifIdNote.isNotEmpty()) {
            holder.bindItem(position)
        }
    }

    override fun onDestroyView() {
        saveNote = null
    }

    // Example: group A with objectives [1, 2] and group B with [3] give rows (colourA, titleA, 1),
    // (null, null, 2) and (colourB, titleB, 3), and competenceId ends as B's id. A group with no
    // objectives adds no row and leaves competenceId unchanged.
    internal fun setListSousCompetenceObjectifs(listSousCompetenceObjectifs: List<BilanSousCompetenceObjectifs>) {
        val list = mutableListOf<Triple<String?, String?, BilanObjectif>>()

        listSousCompetenceObjectifs.forEach { bilanSousCompetenceObjectifs ->
            bilanSousCompetenceObjectifs.listBilanObjectif.forEachIndexed { index, bilanObjectif ->
                if (index == 0) {
                    competenceId = bilanSousCompetenceObjectifs.bilanCompetenceId
                    list.add(
                        Triple(
                            bilanSousCompetenceObjectifs.couleur,
                            bilanSousCompetenceObjectifs.titre,
                            bilanObjectif
                        )
                    )
                } else {
                    list.add(Triple(null, null, bilanObjectif))
                }
            }
        }

        listObjectifs = list
        notifyDataSetChanged()
    }

    // Returns true for an empty list. An objective counts as not noted when its id is missing from
    // the map, is mapped to null, or is mapped to NON_RENSEIGNER.
    internal fun isAllAreNoted(): Boolean {
        for (objectif in listObjectifs) {
            if (mapObjectifIdNote[objectif.third.id] == null || mapObjectifIdNote[objectif.third.id]!! == BilanObjectifSeance.Notation.NON_RENSEIGNER.id) {
                return false
            }
        }
        return true
    }

    // Replaces the map instead of merging into it, so notes set by clicks but absent from list are
    // dropped.
    internal fun setMapObjectifIdNote(list: List<BilanObjectifSeance>) {
        mapObjectifIdNote = mutableMapOf()
        list.forEach {
            mapObjectifIdNote[it.objectifId] = it.note
        }
        notifyDataSetChanged()
    }

    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindItem(position: Int) {

            val colorCompetence: String? = listObjectifs[position].first
            val titreCompetence: String? = listObjectifs[position].second
            val bilanObjectif: BilanObjectif = listObjectifs[position].third
            val note: Int = mapObjectifIdNote[bilanObjectif.id]
                ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id


            // remplie les tile
            view.ui_titreCompetenceBilan.visibility =
                if (!colorCompetence.isNullOrEmpty() && !titreCompetence.isNullOrEmpty()) {
                    // The header is shown only when both colour and title are non-empty, which is
                    // the first row of a group; Color.parseColor throws on a string it cannot
                    // parse as a colour.
                    view.ui_titreCompetenceBilan.setTextColor(Color.parseColor(colorCompetence))
                    view.ui_titreCompetenceBilan.text = titreCompetence
                    View.VISIBLE
                } else {
                    View.GONE
                }
            view.ui_titreObjectfBilan.text = bilanObjectif.titre

            // libellés des boutons de note
            view.ui_B0.findViewById<AppCompatTextView>(R.id.ui_textNoteBilan).text =
                itemView.resources.getString(R.string.bilan_note_inssufisant)
            view.ui_B1.findViewById<AppCompatTextView>(R.id.ui_textNoteBilan).text =
                itemView.resources.getString(R.string.bilan_note_valid)

            // ui_B0 is the EN_COURS button and ui_B1 the ACQUIS button, matching the order that
            // Pair.update expects.
            val buttons = Pair(
                itemView.findViewById<View>(R.id.ui_B0),
                itemView.findViewById<View>(R.id.ui_B1)
            )
            buttons.update(itemView.resources, note)


            // B0 toggles: EN_COURS goes back to NON_RENSEIGNER, and any other note, ACQUIS
            // included, becomes EN_COURS, so the two buttons act as one choice that can be
            // cleared.
            itemView.ui_B0.setOnClickListener {
                mapObjectifIdNote[bilanObjectif.id] =
                    if (mapObjectifIdNote[bilanObjectif.id] != null && mapObjectifIdNote[bilanObjectif.id]!! == BilanObjectifSeance.Notation.EN_COURS.id)
                        BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                    else
                        BilanObjectifSeance.Notation.EN_COURS.id

                // The map is written before this call, so isAllAreNoted already counts the new
                // note.
                saveNote?.invoke(
                    Pair(
                        bilanObjectif.id,
                        mapObjectifIdNote[bilanObjectif.id] ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                    ), competenceId, isAllAreNoted()
                )

                // Only this row's buttons are restyled; no notify call is made.
                buttons.update(
                    itemView.resources,
                    mapObjectifIdNote[bilanObjectif.id]
                        ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                )
            }

            // The same toggle for ACQUIS: a second click clears the note to NON_RENSEIGNER,
            // otherwise it becomes ACQUIS and replaces EN_COURS if that was set.
            itemView.ui_B1.setOnClickListener {

                mapObjectifIdNote[bilanObjectif.id] =
                    if (mapObjectifIdNote[bilanObjectif.id] != null && mapObjectifIdNote[bilanObjectif.id]!! == BilanObjectifSeance.Notation.ACQUIS.id)
                        BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                    else
                        BilanObjectifSeance.Notation.ACQUIS.id

                saveNote?.invoke(
                    Pair(
                        bilanObjectif.id,
                        mapObjectifIdNote[bilanObjectif.id] ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                    ), competenceId, isAllAreNoted()
                )

                buttons.update(
                    itemView.resources,
                    mapObjectifIdNote[bilanObjectif.id]
                        ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                )
            }
        }

        /**
         * Restyles one button view: sets its scale, then tints its child background image and text
         * with the colours that type gives for the chosen state.
         */
        private fun View.update(resources: Resources, isSelected: Boolean, type: ButtonType) {

            val (newScale, bgColorId, textColorId) = if (isSelected) {
                Triple(
                    type.scaleSelected,
                    type.bgSelectedColorId,
                    type.textSelectedColorId
                )
            } else {
                Triple(
                    type.scaleUnselected,
                    type.bgUnselectedColorId,
                    type.textUnselectedColorId
                )
            }

            scaleX = newScale
            scaleY = newScale
            // SRC_IN keeps the image's shape and replaces its colour with the tint.
            this.findViewById<AppCompatImageView>(R.id.ui_bgNoteBilan).setColorFilter(
                resources.getColorThemeNull(
                    bgColorId
                ), PorterDuff.Mode.SRC_IN
            )
            this.findViewById<AppCompatTextView>(R.id.ui_textNoteBilan).setTextColor(
                resources.getColorThemeNull(
                    textColorId
                )
            )
        }

        /**
         * Sets both buttons from one note: EN_COURS selects the first, ACQUIS selects the second,
         * and any other value, NON_RENSEIGNER included, leaves both unselected.
         */
        internal fun Pair<View, View>.update(
            resources: Resources,
            note: Int,
        ) {
            when (note) {
                BilanObjectifSeance.Notation.EN_COURS.id -> {
                    this.first.update(resources, isSelected = true, ButtonType.EN_COURS)
                    this.second.update(resources, isSelected = false, ButtonType.ACQUIS)
                }
                BilanObjectifSeance.Notation.ACQUIS.id -> {
                    this.first.update(resources, isSelected = false, ButtonType.EN_COURS)
                    this.second.update(resources, isSelected = true, ButtonType.ACQUIS)
                }
                else -> {
                    this.first.update(resources, isSelected = false, ButtonType.EN_COURS)
                    this.second.update(resources, isSelected = false, ButtonType.ACQUIS)
                }
            }
        }
    }

}
