/*
 * Shows a list of verification questions as rows, each with a number, a title and a colour taken
 * from its note, and lets the user select one. Callers build rows with setQuestion, then pass them
 * to setListQuestionVerifSelection, which replaces the whole list and redraws it. When a row's
 * icon is tapped, the previously tapped row is reset to white and the setIdQuestion callback is
 * invoked. setBgColor then highlights the row only if idSelected matches the row's number.
 * onDestroyView drops the callback and the stored view.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.setTextColorToTextView
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

class VerifSelectionAdapter : RecyclerView.Adapter<VerifSelectionAdapter.ViewHolder>(), IDestroyView {
    companion object {
        val TAG = VerifSelectionAdapter::class.java.simpleName;

        /**
         * colorId tints a row's number icon, while colorIdAlpha fills the background of the
         * selected row.
         */
        enum class NOTE_VERIF(val colorId: Int, val colorIdAlpha : Int)
        {
            UNNOTED(R.color.black, R.color.black_alpha),
            NOTE_0(R.color.cepc_0_dark, R.color.cepc_0_dark_alpha),
            NOTE_1(R.color.cepc_1_dark, R.color.cepc_1_dark_alpha),
            NOTE_2(R.color.cepc_2_dark, R.color.cepc_2_dark_alpha),
            NOTE_3(R.color.cepc_3_dark, R.color.cepc_3_dark_alpha)
        }

        /**
         * Notes 0 to 3 map to NOTE_0..NOTE_3, and null or any other value gives UNNOTED; for
         * example setQuestion(4, 2, "q") returns Triple(4, NOTE_2, "q").
         */
        fun setQuestion(position: Int, note: Int?, question: String): Triple<Int, NOTE_VERIF, String>
        {
            val noteVerif: NOTE_VERIF = note.let {
                when(it)
                {
                    0 -> NOTE_VERIF.NOTE_0
                    1 -> NOTE_VERIF.NOTE_1
                    2 -> NOTE_VERIF.NOTE_2
                    3 -> NOTE_VERIF.NOTE_3
                    else -> NOTE_VERIF.UNNOTED

                }
            }

            return Triple(position, noteVerif, question)
    }
    }

    /**
     * Each Triple holds the question number (first), the note colour (second) and the question
     * text (third).
     */
    private var listQuestionVerifSelection: List<Triple<Int, NOTE_VERIF, String>> = emptyList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(listQuestionVerifSelection.isNotEmpty())
        {
            holder.bind(listQuestionVerifSelection[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_verif_selection))
    }

    override fun getItemCount(): Int {
        return listQuestionVerifSelection.size
    }

    /**
     * Receives the tapped row's question number and the colour resource id of its note.
     */
    var setIdQuestion: ((Int, idNote: Int) -> Unit)? = null
    /**
     * Compared with each row's Triple.first in setBgColor to decide which row is highlighted.
     */
    var idSelected: Int? = null
    /**
     * Keeps the last tapped row so the next tap can reset its colours.
     */
    var lastItemViewSelected: View? = null

    internal fun setListQuestionVerifSelection(listQuestionVerifSelection: List<Triple<Int, NOTE_VERIF, String>>)
    {
        this.listQuestionVerifSelection = listQuestionVerifSelection
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        fun bind(item: Triple<Int, NOTE_VERIF, String>, position: Int)
        {
            itemView.findViewById<AppCompatTextView>(R.id.ui_titreQuestionVerifSelection).text = item.third

            // Every bind sets the background either highlighted or white, so a recycled view never
            // keeps the previous row's colours.
            setBgColor(itemView, item.first, item.second.colorIdAlpha)

            itemView.findViewById<AppCompatImageView>(R.id.ui_numImageViewVerifSelection)
                .setColorFilter(itemView.resources.getColorThemeNull(item.second.colorId), PorterDuff.Mode.SRC_IN )

            itemView.findViewById<AppCompatTextView>(R.id.ui_numTextViewItemVerifSelection).text = item.first.toString()
            // The last item has no separator below it
            itemView.findViewById<View>(R.id.ui_hSeparatorVerifSelection).visibility = if(position == listQuestionVerifSelection.size - 1) View.GONE else View.VISIBLE


            itemView.findViewById<AppCompatImageView>(R.id.ui_riffleVerifSelection).setOnClickListener {
                // Resets the previously tapped row to the unselected colours before this row
                // becomes the stored one.
                lastItemViewSelected?.setBackgroundColor(itemView.resources.getColorThemeNull(R.color.white))
                lastItemViewSelected?.findViewById<AppCompatTextView>(R.id.ui_titreQuestionVerifSelection).apply {
                    this?.setTextColorToTextView(R.color.separator)
                }

                lastItemViewSelected = itemView
                setIdQuestion?.invoke(item.first, item.second.colorId)

                // This row is highlighted only if idSelected equals item.first at this point, for
                // example after the callback has assigned it.
                setBgColor(itemView, item.first, item.second.colorIdAlpha)
            }
        }
    }

    private fun setBgColor(view: View,id: Int, colorIdAlpha: Int) {
        // With idSelected = 4, the row numbered 4 gets its alpha note colour and white text, and
        // every other row gets a white background with separator-coloured text.
        if (idSelected != null && (idSelected == id))
        {
            view.setBackgroundColor(view.resources.getColorThemeNull(colorIdAlpha))
            view.findViewById<AppCompatTextView>(R.id.ui_titreQuestionVerifSelection).setTextColorToTextView(R.color.white)
        }else {
            view.setBackgroundColor(view.resources.getColorThemeNull(R.color.white))
            view.findViewById<AppCompatTextView>(R.id.ui_titreQuestionVerifSelection).setTextColorToTextView(R.color.separator)
        }
    }

    fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    /**
     * Clears the callback and the stored row view so the adapter no longer holds them after the
     * view is destroyed.
     */
    override fun onDestroyView() {
        setIdQuestion = null
        idSelected = null
        lastItemViewSelected = null
    }
}
