/*
 * Toggles the observation panel of a historic competence row. A click on an open panel hides and
 * empties it. A click on a closed panel fills it through the holder according to the session's
 * parent type, adds the comment and shows it. The arrow's rotation follows the panel state: 0
 * degrees when closed, 180 when open.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc

class BindHistoricCompetenceClick(private val itemView : View,
                                  private val holder : HistoricAdapter.ViewHolder,
                                  private val seance : SeanceObjectifCepc) : View.OnClickListener {

    override fun onClick(view : View) {
        if (itemView.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).visibility == View.VISIBLE) {
            itemView.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).visibility = View.GONE
            // The views are cleared on collapse, so each expansion starts from an empty panel.
            itemView.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).removeAllViewsInLayout()
            itemView.findViewById<AppCompatImageView>(R.id.ui_arrowImageViewItemHistoricCompetence).animate().rotation(0f).start()
        } else {
            val code = seance.getParentId()
            // The checks run in order and the first match wins, so a code that passes several
            // parent-type tests gets the earliest branch. A code that matches none falls back to
            // the lesson layout.
            if (EnumSeanceTypeParent.isTypeParentExamBlanc(code)) {
                holder.setExamBlancItem(seance)
            } else if (EnumSeanceTypeParent.EVAL_SYNTHESE.id == code) {
                holder.setEvalSyntheseItem(seance)
            } else if (EnumSeanceTypeParent.isTypeParentRDV(code)) {
                holder.setAccompagnateursItem(seance)
            } else if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(code)) {
                holder.setExamHorsCircuItem(seance)
            } else if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences(code)) {
                holder.setBilanDeCompetenceItem(seance)
            } else {
                holder.setLecon(seance)
            }

            // A blank observation, including one made only of whitespace, is replaced by the
            // not_comment string.
            holder.setCommentItem(
                    if (!seance.observation.isBlank()) seance.observation else itemView.resources.getString(R.string.not_comment)
            )

            itemView.findViewById<AppCompatImageView>(R.id.ui_arrowImageViewItemHistoricCompetence).animate().rotation(180f).start()
            itemView.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).visibility = View.VISIBLE
        }
    }
}
