/*
 * Shows the three verification questions of one session as a RecyclerView list and lets the user
 * mark each one failed or passed. setListQuestionVerif must run first. It builds the fixed
 * three-item list from a VerifQRSeance, stores its qrId and refreshes the view, and
 * ViewHolder.bindItem then draws each row from that list. A click on either rating button toggles
 * that row's NOTES in place, reports all three note values through saveNote and restyles the
 * buttons, while the answer button hands the question to askForResponse. The host owns both
 * callbacks, and onDestroyView clears them.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance
import com.beltavio.suivi_mobile.ui.adapter.VerifAdapter.QuestionVerif.NOTES.*
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView
import kotlinx.android.synthetic.main.item_verif.view.*

@Suppress("PrivatePropertyName")
class VerifAdapter(
) : RecyclerView.Adapter<VerifAdapter.ViewHolder>(), IDestroyView {

    // Called with the question when the answer button of a row that has a reponse is pressed;
    // while null, that click does nothing.
    var askForResponse: ((QuestionVerif) -> Unit)? = null
    // Receives idQuestion and the note values of items 0, 1 and 2 after each rating click; each
    // value is 0 for failed, 1 for passed or null for not rated.
    var saveNote: ((idVerifQuestion: Int, note: Triple<Int?, Int?, Int?>) -> Unit)? = null

    // Holds exactly three items once setListQuestionVerif has run; the click handlers read indexes
    // 0 to 2 directly and depend on that size.
    private var listQuestionVerif: List<QuestionVerif> = emptyList()
    // Sent back unchanged as the first argument of saveNote; replaced by qrId on each
    // setListQuestionVerif call.
    private var idQuestion: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            parent
                .inflate(
                    R.layout.item_verif
                )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bindItem indexes listQuestionVerif, so binding is skipped while the list is empty.
        if (this.listQuestionVerif.isNotEmpty()) {
            holder.bindItem(position)
        }
    }

    override fun getItemCount(): Int {
        return listQuestionVerif.size
    }

    internal fun setListQuestionVerif(verifQRSeance: VerifQRSeance) {
        val list = mutableListOf<QuestionVerif>()

        idQuestion = verifQRSeance.qrId

        // Row 0 is the external check when verifQR.type is 2 and the internal check for any other
        // type; its reponse is null, so its answer button is always hidden.
        list.add(
            0,
            QuestionVerif(
                id = 0,
                type = if (verifQRSeance.verifQR.type == 2) QuestionVerif.TYPE_VERIF.VERIF_EXT else QuestionVerif.TYPE_VERIF.VERIF_INT,
                titre = verifQRSeance.verifQR.questionVIVE,
                reponse = null,
                note = QuestionVerif.getNote(verifQRSeance.noteVIVE)
            )
        )
        list.add(
            1,
            QuestionVerif(
                id = 1,
                type = QuestionVerif.TYPE_VERIF.VERIF_SR,
                titre = verifQRSeance.verifQR.questionSR,
                reponse = verifQRSeance.verifQR.responseSR,
                note = QuestionVerif.getNote(verifQRSeance.noteSR)
            )
        )
        list.add(
            2,
            QuestionVerif(
                id = 2,
                type = QuestionVerif.TYPE_VERIF.VERIF_PS,
                titre = verifQRSeance.verifQR.questionPS,
                reponse = verifQRSeance.verifQR.responsePS,
                note = QuestionVerif.getNote(verifQRSeance.notePS)
            )
        )

        listQuestionVerif = list
        notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // After this, clicks on rows still on screen reach nothing, since both callbacks are
        // invoked with ?.
        askForResponse = null
        saveNote = null
    }

    fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        // Copies the drawable from its constant state and mutates it before tinting, so the SRC_IN
        // filter does not spread to other uses of the same icon resource; a drawable without a
        // constant state makes the !! throw.
        private fun getIconTitle(resources: Resources, iconId: Int, colorId: Int): Drawable =
            resources.getDrawable(iconId, null).constantState!!.newDrawable().apply {
                mutate()
                    .setColorFilter(
                        resources.getColorThemeNull(colorId),
                        PorterDuff.Mode.SRC_IN
                    )
            }

        @SuppressLint("SetTextI18n")
        fun bindItem(position: Int) {
            val verif = listQuestionVerif[position]
            itemView.apply {
                ui_titreQuestionVerif.apply {
                    // Title text, colour and leading icon all come from the row's TYPE_VERIF, so
                    // rows differ only through that enum and the question data.
                    text = resources.getString(verif.type.titreId)
                    setTextColor(resources.getColorThemeNull(verif.type.colorId))
                }.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getIconTitle(resources, verif.type.iconId, verif.type.colorId),
                    null, null, null
                )

                ui_questionQuestionVerif.text = verif.titre

                ((findViewById<View>(R.id.ui_B0).apply {
                    // The pair is (B0 labelled "0", B1 labelled "1"); update styles the first as
                    // the RATE button and the second as the REUSSI button, so this order must
                    // match.
                    this.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = "0"
                }) to (findViewById<View>(R.id.ui_B1).apply {
                    this.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = "1"
                })).let { buttons ->
                    update(buttons, resources, verif.note.value)

                    if (verif.reponse != null) {
                        ui_answerVerif.setVisibility(
                            View.VISIBLE
                        )
                        ui_answerVerif.setOnClickListener {
                            askForResponse?.invoke(verif)
                        }
                    } else {
                        ui_answerVerif.setVisibility(
                            View.GONE
                        )
                    }

                    findViewById<View>(R.id.ui_B0).setOnClickListener {
                        // verif is the same object held in listQuestionVerif, so the toggled note
                        // is already part of the Triple built below. Example: with notes (NR,
                        // REUSSI, NR), a click on B0 of row 0 sends (0, 1, null).
                        verif.updateNote(0)
                        saveNote?.invoke(
                            idQuestion,
                            Triple(
                                listQuestionVerif[0].note.value,
                                listQuestionVerif[1].note.value,
                                listQuestionVerif[2].note.value
                            )
                        )

                        // Restyles only this row's buttons; there is no notify call, so the row is
                        // not rebound.
                        update(buttons, resources, verif.note.value)
                    }
                    findViewById<View>(R.id.ui_B1).setOnClickListener {
                        verif.updateNote(1)
                        saveNote?.invoke(
                            idQuestion,
                            Triple(
                                listQuestionVerif[0].note.value,
                                listQuestionVerif[1].note.value,
                                listQuestionVerif[2].note.value
                            )
                        )

                        update(buttons, resources, verif.note.value)
                    }
                }
            }
        }

        // Applies one button's look: a selected button scales to 1.25 with the dark background and
        // white text, and an unselected one stays at 1 with the light background and dark text.
        private fun update(
            button: View,
            resources: Resources,
            isSelected: Boolean,
            type: ButtonType
        ) {
            val (scale, bgColorId, textColorId) = if (isSelected) {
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

            with(button) {
                this.scaleX = scale
                this.scaleY = scale
                this.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC)
                    .setColorFilter(
                        resources.getColorThemeNull(bgColorId), PorterDuff.Mode.SRC_IN
                    )
                this.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).setTextColor(
                    resources.getColorThemeNull(textColorId)
                )
            }
        }

        fun update(
            buttons: Pair<View, View>,
            resources: Resources,
            note: Int?
        ) {

            // Note 0 highlights the first (failed) button, 1 the second (passed) button, and null
            // leaves both unselected.
            when (note) {
                0 -> {
                    update(buttons.first, resources, true, ButtonType.RATE)
                    update(buttons.second, resources, false, ButtonType.REUSSI)
                }
                1 -> {
                    update(buttons.first, resources, false, ButtonType.RATE)
                    update(buttons.second, resources, true, ButtonType.REUSSI)
                }
                else -> {
                    update(buttons.first, resources, false, ButtonType.RATE)
                    update(buttons.second, resources, false, ButtonType.REUSSI)
                }
            }
        }
    }

    // Mutable row model; the click handlers change note in place through updateNote.
    data class QuestionVerif(
        var id: Int,
        var type: TYPE_VERIF,
        var titre: String,
        var reponse: String?,
        var note: NOTES
    ) {

        /**
         * Resource ids for a row's title string, icon and colour; VERIF_EXT and VERIF_INT share
         * icon and colour and differ only in title.
         */
        enum class TYPE_VERIF(val titreId: Int, val iconId: Int, val colorId: Int) {
            VERIF_EXT(
                R.string.verif_ext_title, R.drawable.ic_visibility_24px,
                R.color.colorPrimaryDark
            ),
            VERIF_INT(
                R.string.verif_int_title, R.drawable.ic_visibility_24px,
                R.color.colorPrimaryDark
            ),
            VERIF_SR(
                R.string.verif_sr_title, R.drawable.ic_lecon_moto_hors_circulation,
                R.color.cepc_0_dark
            ),
            VERIF_PS(
                R.string.verif_ps_title, R.drawable.ic_premier_secours_24px,
                R.color.cepc_3_dark
            )
        }

        /**
         * value is what saveNote sends and what update switches on.
         */
        enum class NOTES(val value: Int?) {
            REUSSI(1),
            RATE(0),
            NR(null)
        }

        companion object {
            /**
             * Maps a stored nullable result to a note: true gives REUSSI (1), false gives RATE
             * (0), and null gives NR.
             */
            fun getNote(state: Boolean?): NOTES =
                when (state) {
                    true -> REUSSI
                    false -> RATE
                    else -> NR
                }
        }

        fun updateNote(noteClicked: Int) {
            // Clicking the button that is already selected clears the note. From RATE, a 0 click
            // gives NR, and from NR or REUSSI it gives RATE; a 1 click works the same way around
            // REUSSI.
            this.note = when (noteClicked) {
                0 -> if (this.note == RATE) NR else RATE
                1 -> if (this.note == REUSSI) NR else REUSSI
                else /* Can't happen */ -> NR
            }
        }
    }

    // Display settings for the two rating buttons; REUSSI uses the cepc_3 colours and RATE the
    // cepc_elimine colours.
    private enum class ButtonType(
        val scaleSelected: Float,
        val scaleUnselected: Float,
        @ColorRes val bgSelectedColorId: Int,
        @ColorRes val bgUnselectedColorId: Int,
        @ColorRes val textSelectedColorId: Int,
        @ColorRes val textUnselectedColorId: Int
    ) {
        REUSSI(
            scaleSelected = 1.25f,
            scaleUnselected = 1f,
            bgSelectedColorId = R.color.cepc_3_dark,
            bgUnselectedColorId = R.color.cepc_3_light,
            textSelectedColorId = R.color.white,
            textUnselectedColorId = R.color.cepc_3_dark
        ),
        RATE(
            scaleSelected = 1.25f,
            scaleUnselected = 1f,
            bgSelectedColorId = R.color.cepc_elimine_dark,
            bgUnselectedColorId = R.color.cepc_elimine_light,
            textSelectedColorId = R.color.white,
            textUnselectedColorId = R.color.cepc_elimine_dark
        );

        /**
         * Maps true to REUSSI and false to RATE.
         */
        fun updateNoteTo(state: Boolean): ButtonType =
            when (state) {
                true -> REUSSI
                false -> RATE
            }
    }
}
