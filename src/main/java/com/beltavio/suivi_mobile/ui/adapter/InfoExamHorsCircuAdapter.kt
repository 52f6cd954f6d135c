/*
 * RecyclerView adapter that shows a fixed list of (note letter, info text) pairs, one row per
 * pair, using the item_exam_hors_circu_popup layout. When a row is bound, its nested note view
 * gets a background tint chosen from the letter, the letter itself in white, and the info text. A
 * separator line appears under every row except the last. The list is set once in the constructor
 * and never changes.
 */
package com.beltavio.suivi_mobile.ui.adapter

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

class InfoExamHorsCircuAdapter(private val listNoteInfo: List<Pair<String, String>>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = DessinsAdapter::class.java.simpleName

        /**
         * Only the letters A, B and C have a color here; bind tints any other letter, including
         * lower case, in white.
         */
        private val mapNoteColor = mapOf("A" to R.color.cepc_3_dark, "B" to R.color.cepc_2_dark, "C" to R.color.cepc_elimine_dark)
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bind(item: Pair<String, String>, position: Int) = with(itemView) {
            // For example "B" tints with cepc_2_dark, while "D" finds no entry and falls back to
            // R.color.white.
            this.findViewById<View>(R.id.ui_note).findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC).setColorFilter(resources.getColorThemeNull(mapNoteColor[item.first]?: R.color.white), PorterDuff.Mode.SRC_IN)
            this.findViewById<View>(R.id.ui_note).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).setTextColor(resources.getColorThemeNull(R.color.white))
            this.findViewById<View>(R.id.ui_note).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = item.first
            this.findViewById<AppCompatTextView>(R.id.ui_info).text = item.second
            // no separator under the last note
            this@with.findViewById<View>(R.id.ui_hSeparator).visibility = if (position == listNoteInfo.lastIndex) View.GONE else View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).bind(listNoteInfo[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_exam_hors_circu_popup))

    override fun getItemCount(): Int = listNoteInfo.size

    /**
     * Inflates with the parent for layout params but does not attach, as RecyclerView requires for
     * new holder views.
     */
    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }
}
