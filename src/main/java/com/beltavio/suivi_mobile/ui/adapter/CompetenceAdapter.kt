/*
 * Shows one row per objective of a synoptic competence, tinted by the `pos` passed in. During a
 * session, tapping a row's check icon cycles that objective's temporary level and date, redraws
 * the row, and reports the objective through `updateSynObjNiveauAndSeance`. Outside a session, a
 * tap only shows an info dialog. Data arrives through `setListeObjectifNiveauDate` and
 * `setDateCurrentSeance`, and `onDestroyView` drops the callback. Dialogs share the static
 * `ActivityWithDialog.dialog` slot, and any dialog already there is dismissed before a new one is
 * stored.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.removeExtraSpace
import com.beltavio.suivi_mobile.core.extention.setTextColorToTextView
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifNiveauDate
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageInfoDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageTwoButtonDialog
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

/**
 * Classe pour contenir les item de competence
 */
class CompetenceAdapter(private val pos:Int, private val parentActivity: ExpertActivity) : RecyclerView.Adapter<CompetenceAdapter.ViewHolder>(), IDestroyView {

    /**
     * The pair is (dark, light), computed once from `pos`; any value other than 2, 3 or 4 falls
     * back to the C1 colours. Only the dark colour is read in this adapter.
     */
    val color by lazy {
        when(pos){
            2 -> Pair(R.color.C2_dark, R.color.C2_light)
            3 -> Pair(R.color.C3_dark, R.color.C3_light)
            4 -> Pair(R.color.C4_dark, R.color.C4_light)
            else -> Pair(R.color.C1_dark, R.color.C1_light)
        }
    }
    /**
     * Read at tap time, not at bind time, so toggling it takes effect on the next click without a
     * rebind.
     */
    var isInSession:Boolean = false
    private var listeObjectifNiveauDate:List<ObjectifNiveauDate> = emptyList()
    /**
     * Written into `dateTemp` whenever a tap moves an objective to a level that differs from its
     * saved one.
     */
    private var dateCurrentSeance:String = ""
    var updateSynObjNiveauAndSeance: ((ObjectifNiveauDate) -> Unit)? = null

    override fun onBindViewHolder(holder: CompetenceAdapter.ViewHolder, position: Int) {
        // Only the last row hides its separator; for a list of 3, position 2 is bound with false.
        if(position == listeObjectifNiveauDate.size-1) holder.bindCompetence(position,false)
        else holder.bindCompetence(position,true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompetenceAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_competence))
    }

    override fun getItemCount(): Int {
        return listeObjectifNiveauDate.size
    }

    internal fun setListeObjectifNiveauDate(synopiqueCompetenceObjectifNiveauDate:SynoptiqueCompetenceObjectifNiveauDate?) {
        // A null synoptic gives an empty list, and the full refresh rebinds every visible row.
        this.listeObjectifNiveauDate= synopiqueCompetenceObjectifNiveauDate?.listSynoptiqueObjectif ?: emptyList()
        notifyDataSetChanged()
    }

    internal fun setDateCurrentSeance(dateCurrentSeance:String) {
        this.dateCurrentSeance = dateCurrentSeance
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Built once per holder; `newDrawable` plus `mutate` give a private copy, so the tint does
         * not leak into other users of the same resource drawable.
         */
        private val fgCheckDrawable:Drawable by lazy {
            val f = parentActivity.resources.getDrawable(R.drawable.ic_fg_check_box, null).constantState!!.newDrawable()
            f.mutate().setColorFilter(parentActivity.resources.getColorThemeNull(color.first), PorterDuff.Mode.SRC_IN)
            f
        }

        fun bindCompetence(position: Int, isHSeparatorVisible: Boolean){
            val currentObjectif = listeObjectifNiveauDate[position]

            with(itemView){
                findViewById<View>(R.id.ui_hSeparator).setBackgroundResource(color.first)
                findViewById<AppCompatImageView>(R.id.ui_fgCheckCompetence).setImageDrawable(fgCheckDrawable)

                findViewById<AppCompatTextView>(R.id.ui_dateModifCompetence).setTextColorToTextView(color.first)

                findViewById<AppCompatTextView>(R.id.ui_lettreCompetence).text = "${currentObjectif.titre?.toUpperCase()}. "

                if (!isHSeparatorVisible) findViewById<View>(R.id.ui_hSeparator).visibility = View.INVISIBLE else findViewById<View>(R.id.ui_hSeparator).visibility = View.VISIBLE

                findViewById<AppCompatTextView>(R.id.ui_objectifCompetence).text = currentObjectif.description.removeExtraSpace() ?: ""

                // A pending `niveauTemp` wins over the saved `niveau`, so unsaved edits survive
                // rebinding.
                setCheckIcon(findViewById(R.id.ui_checkCompetence), resources, currentObjectif.niveauTemp ?: currentObjectif.niveau)

                upgradeDate(findViewById(R.id.ui_dateModifCompetence), position)

                // The listener keeps the `position` captured at bind time.
                findViewById<AppCompatImageView>(R.id.ui_checkCompetence).setOnClickListener {
                    if(isInSession) {
                        upgradeNiveauIcon(findViewById(R.id.ui_checkCompetence), position, resources)
                        upgradeDate(findViewById(R.id.ui_dateModifCompetence), position)
                    } else displayMessageError()
                }
            }
        }

        fun displayMessageError(){
            // Any dialog already held is dismissed before the static slot is replaced.
            if(ActivityWithDialog.dialog != null) parentActivity.dismissDialog()
            val errorMessage = parentActivity.resources.getString(R.string.dialog_competence_error)
            ActivityWithDialog.dialog = MessageInfoDialog.newInstance(errorMessage){ parentActivity.dismissDialog() }
            (ActivityWithDialog.dialog as MessageInfoDialog).show(parentActivity.supportFragmentManager, TAG)
        }

        private fun stateCheckIcon(pNiveau: Int?):Int
                = when(pNiveau){
            1 -> R.drawable.ic_check_1
            2 -> R.drawable.ic_check_2
            3 -> R.drawable.ic_check_3
            else -> R.drawable.ic_check_0
        }

        fun setCheckIcon(pImage: AppCompatImageView, pResources: Resources, pNiveau: Int?){
            pImage.setImageDrawable(pResources.getDrawable(stateCheckIcon(pNiveau), null))
        }


        /**
         * On the first tap, `niveauTemp` and `dateTemp` are seeded from the saved values, then the
         * level steps up. The date becomes the session date, except when the step lands back on
         * the saved level, where the saved date returns. Trace with saved level 1 and saved date
         * D: taps give 2 (session date), 3 (session date), 0 (session date), then 1 (date D).
         */
        fun upgradeNiveauIcon(pImage: AppCompatImageView, pPositionObjectif: Int, pResources: Resources){
            var isNotMax = false
            var niv = 0
            with(listeObjectifNiveauDate[pPositionObjectif]) {
                if(niveauTemp == null){
                    niveauTemp = niveau
                    dateTemp = date
                }
                when {
                    niveauTemp != 3 && niveauTemp!!+1 != niveau -> {
                        isNotMax = true
                        // `niv` starts at 0, so it ends up holding the new level; in the
                        // reset-to-0 branch it stays 0, which matches `niveauTemp`.
                        niv += niveauTemp!!+1
                        niveauTemp = niv
                        dateTemp = dateCurrentSeance
                    }
                    niveauTemp != 3 && niveauTemp!!+1 == niveau -> {
                        isNotMax = true
                        niv += niveauTemp!!+1
                        niveauTemp = niv
                        dateTemp = date
                    }
                    else -> {
                        // Wrapping from 3 back to 0 when the saved level is itself 3 needs
                        // confirmation. `isNotMax` stays false, so nothing changes until the user
                        // accepts.
                        if (niveau == 3) {
                            if(ActivityWithDialog.dialog != null) parentActivity.dismissDialog()
                            val errorMessage = itemView.resources.getString(R.string.niv_max)
                            // The accept action runs later, so it redraws the icon, notifies the
                            // callback and refreshes the date itself.
                            ActivityWithDialog.dialog = MessageTwoButtonDialog.newInstance(errorMessage, {
                                //On met niveauTemp à 0
                                niveauTemp = 0
                                dateTemp = dateCurrentSeance
                                setCheckIcon(pImage, pResources, niveauTemp)
                                updateSynObjNiveauAndSeance?.invoke(this)
                                upgradeDate(itemView.findViewById(R.id.ui_dateModifCompetence), pPositionObjectif)
                            }, null)
                            (ActivityWithDialog.dialog as MessageTwoButtonDialog).show(parentActivity.supportFragmentManager, TAG)
                        }
                        else {
                            isNotMax = true
                            // Wrapping to 0 keeps the saved date only when 0 is also the saved
                            // level; otherwise the session date is used.
                            if(niveau == 0) {
                                niveauTemp = 0
                                dateTemp = date
                            } else {
                                niveauTemp = 0
                                dateTemp = dateCurrentSeance
                            }
                        }
                    }
                }

            }

            // Skipped when a confirmation dialog is pending, so the callback fires only after a
            // level has actually changed.
            if(isNotMax){
                setCheckIcon(pImage, pResources, niv)
                updateSynObjNiveauAndSeance?.invoke(listeObjectifNiveauDate[pPositionObjectif])
            }
        }

        fun upgradeDate(pText: AppCompatTextView, pPositionObjectif: Int){
            // A pending `dateTemp` wins over the saved `date`. A blank value shows "--/--";
            // otherwise "yyyy-MM-dd kk:mm:ss" is shortened to day and month as "dd/MM".
            pText.text = with(listeObjectifNiveauDate[pPositionObjectif]){ dateTemp ?: date }.let {
                if(it.isNotBlank()) convertDateLocale(it, "yyyy-MM-dd kk:mm:ss","dd/MM") else "--/--"
            }
        }
    }

    companion object {
        /**
         * Used as the fragment tag for both dialogs shown from rows.
         */
        private val TAG = CompetenceAdapter::class.java.simpleName
    }

    override fun onDestroyView() {
        // Clearing the callback makes later taps skip the notification, since every call goes
        // through `?.invoke`.
        updateSynObjNiveauAndSeance = null
    }

    /**
     * `attachToRoot` defaults to false because RecyclerView attaches the row itself; the parent is
     * passed only so the row gets the right layout params.
     */
    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

}
