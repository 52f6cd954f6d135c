/*
 * A RecyclerView adapter that shows a row of numbered items, each tinted with a note color, and
 * lets the user either select one number or, in remove mode, delete numbers. Assigning
 * listQuestionVerifSelection triggers a full rebind. bind draws each row, records the selected
 * row's view, then calls updateItem for the selected or unselected look. A click on a row either
 * calls removeItem or selects the number and calls goToVerif. The shared state idSelected and
 * lastItemViewSelected lets updateNote recolor the selected row in place, and onDestroyView clears
 * that state and both callbacks.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

/*
 * Adaptateur de la liste des numéros de vérification, avec sélection et suppression
 *
 */

class VerifSelectionNumberAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(),
    IDestroyView {

    /**
     * Each pair holds the number shown and its color set. Assigning a new list replaces the old
     * one and rebinds every row; only code in the same module can assign it.
     */
    var listQuestionVerifSelection: List<Pair<Int, COLORS_ITEMS>> = listOf()
        internal set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Both callbacks receive the item's number (item.first), not its adapter position.
     */
    var removeItem: ((Int) -> Unit)? = null
    var goToVerif: ((Int) -> Unit)? = null

    /**
     * When true, rows show the remove icon and a click removes the number instead of selecting it;
     * it is changed only through updateCanRemove.
     */
    private var canRemove = false
    /**
     * Compared against item.first, not against the position; null means no number is selected.
     */
    var idSelected: Int? = null
    var lastItemViewSelected: View? = null


    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (listQuestionVerifSelection.isNotEmpty()) {
            with(holder as ViewHolder) {
                bind(listQuestionVerifSelection[position])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder = ViewHolder(parent.inflate(R.layout.item_verif_selection_number))

    override fun getItemCount(): Int = (listQuestionVerifSelection.size)

    inner class ViewHolder(val view: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        fun bind(item: Pair<Int, COLORS_ITEMS>) {
            itemView.apply {
                // This keeps lastItemViewSelected on whichever row currently shows the selected
                // number after a rebind.
                if (idSelected != null && idSelected == item.first)
                    lastItemViewSelected = itemView
                findViewById<AppCompatImageView>(R.id.ui_removeImageViewVerifSelectionNumber).apply {
                    visibility = if (canRemove) View.VISIBLE else View.INVISIBLE
                }
                findViewById<AppCompatTextView>(R.id.ui_numTextViewItemVerifSelectionNumber).apply {
                    text = (item.first).toString()
                }
                findViewById<AppCompatImageView>(R.id.ui_numImageViewVerifSelectionNumber).apply {
                    DrawableCompat.setTint(
                        drawable,
                        resources.getColorThemeNull(item.second.colorId)
                    )
                }

                // This sets the foreground tint and scale according to whether this number is the
                // selected one.
                updateItem(itemView, item.first, item.second)

                findViewById<AppCompatImageView>(R.id.ui_riffleVerifSelectionNumber).setOnClickListener {
                    // In remove mode no selection happens. Outside it, clicking the number that is
                    // already selected does nothing.
                    if (canRemove) {
                        removeItem?.invoke(item.first)
                        lastItemViewSelected = null
                    } else if (idSelected == null || idSelected != item.first) {
                        idSelected = item.first
                        lastItemViewSelected = itemView
                        goToVerif?.invoke(item.first)
                        updateItem(itemView, item.first, item.second)
                    }
                }
            }

        }


    }

    /**
     * Passing the parent with attachToRoot false gives the row the parent's layout params without
     * adding it; RecyclerView adds the row itself.
     */
    fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    // null inverse l'état actuel
    fun updateCanRemove(afterRemove: Boolean? = null){
        // The old value is kept so that a full rebind happens only on a real change:
        // updateCanRemove(true) while already true does nothing, and updateCanRemove() toggles the
        // mode.
        val tempVal = canRemove
        canRemove = afterRemove ?: !canRemove
        if( tempVal != canRemove) notifyDataSetChanged()
    }

    private fun updateItem(itemView: View, number: Int, colors: COLORS_ITEMS ) {
        itemView.findViewById<AppCompatImageView>(R.id.ui_numImageViewVerifSelectionNumber)
            .apply {
                DrawableCompat.setTint(
                    drawable,
                    resources.getColorThemeNull(colors.colorId)
                )
            }
        // The foreground tint and the scale are set in both branches, because recycled views may
        // still carry an earlier selected state. For example, with idSelected = 4, the row for 4
        // is scaled to 1.25 and the other rows are set back to 1.
        if(idSelected == null || idSelected != number) {
            itemView.findViewById<AppCompatImageView>(R.id.ui_fgNumImageViewVerifSelectionNumber)
                .apply {
                    DrawableCompat.setTint(
                        drawable,
                        resources.getColorThemeNull(colors.colorIdUnSelected)
                    )
                }
            itemView.scaleX = 1f
            itemView.scaleY = 1f
        }else {
            itemView.findViewById<AppCompatImageView>(R.id.ui_fgNumImageViewVerifSelectionNumber)
                .apply {
                    DrawableCompat.setTint(
                        drawable,
                        resources.getColorThemeNull(colors.colorIdSelected)
                    )
                }
            itemView.scaleX = 1.25f
            itemView.scaleY = 1.25f
        }
    }

    /**
     * Recolors the selected row with new colors without changing listQuestionVerifSelection, so a
     * later rebind uses the colors from the list again.
     */
    fun updateNote( colors: COLORS_ITEMS ){
         if(idSelected != null && lastItemViewSelected != null) {
             updateItem(lastItemViewSelected!!, idSelected!!, colors)
         }
    }

    /**
     * Drops the selection, the kept view and both callbacks, so the adapter holds no row view or
     * listener once the host's view is gone.
     */
    override fun onDestroyView() {
        idSelected = null
        lastItemViewSelected = null
        goToVerif = null
        removeItem = null
    }

    companion object {
        val TAG = VerifSelectionNumberAdapter::class.java.simpleName
        /**
         * Each entry holds three color resources: the background tint, the foreground tint when
         * selected, and the foreground tint when unselected.
         */
        enum class COLORS_ITEMS(val colorId: Int, val colorIdSelected: Int, val colorIdUnSelected: Int) {
            UNNOTED(R.color.black, R.color.black, R.color.cepc_dark),
            NOTE_0(R.color.cepc_0_dark, R.color.cepc_0_dark, R.color.cepc_dark),
            NOTE_1(R.color.cepc_1_dark, R.color.cepc_1_dark, R.color.cepc_dark),
            NOTE_2(R.color.cepc_2_dark, R.color.cepc_2_dark, R.color.cepc_dark),
            NOTE_3(R.color.cepc_3_dark, R.color.cepc_3_dark, R.color.cepc_dark),
        }

    }
}
