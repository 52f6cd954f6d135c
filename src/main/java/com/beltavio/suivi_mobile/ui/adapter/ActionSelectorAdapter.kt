/*
 * Shows a fixed row of four whiteboard tool icons, each tied to an EnumStateWhiteBoard value. The
 * row whose value equals `state` gets an accent-tinted foreground and is scaled to 1.25; all other
 * rows are gray and at normal size. A tap passes the row's value to `updateState` and then rebinds
 * every row. The adapter never writes `state` itself, so the highlight only moves if the owner
 * sets `state` inside that callback.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.getColorId
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

class ActionSelectorAdapter(
    var parentActivity: ExpertActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    IDestroyView {
    companion object {
        val TAG: String = ActionSelectorAdapter::class.java.simpleName
    }

    /**
     * Gets the tapped row's state; while null, a tap only triggers the rebind.
     */
    var updateState: ((state: EnumStateWhiteBoard) -> Unit)? = null
    /**
     * Read at bind time by every row, so the background tool starts out highlighted.
     */
    var state: EnumStateWhiteBoard = EnumStateWhiteBoard.STATE_BACKGROUND

    /**
     * List order is display order, because position indexes straight into this list.
     */
    private val itemsActionSelectorId = listOf(
        Pair(R.drawable.ic_baseline_size_adjust_24px, EnumStateWhiteBoard.STATE_SIZE),
        Pair(R.drawable.ic_baseline_color_lens_24px, EnumStateWhiteBoard.STATE_COLOR),
        Pair(R.drawable.ic_baseline_delete_24px, EnumStateWhiteBoard.STATE_ERASE),
        Pair(R.drawable.ic_baseline_background_24px, EnumStateWhiteBoard.STATE_BACKGROUND)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindMenu(itemsActionSelectorId[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_action_selector_white_board))

    override fun getItemCount(): Int =
        itemsActionSelectorId.size


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both branches set the tint and scale because RecyclerView reuses views, and a view that
         * was highlighted before would otherwise stay enlarged.
         */
        fun bindMenu(item: Pair<Int, EnumStateWhiteBoard>) = with(itemView) {
            (findViewById<AppCompatImageView>(R.id.ui_typeActionSelectorImageView)).setImageDrawable(
                resources.getDrawable(item.first, null)
            )

            // The selected state is highlighted with the accent color and enlarged
            if (state == item.second) {
                findViewById<AppCompatImageView>(R.id.ui_fgActionSelectorImageView).setColorFilter(
                    resources.getColorThemeNull(
                        getColorId(context, R.attr.colorAccentLight)
                    )
                )
                // Scales the whole item view, not just the icon.
                scaleX = 1.25f
                scaleY = 1.25f
            } else {
                findViewById<AppCompatImageView>(R.id.ui_fgActionSelectorImageView).setColorFilter(
                    resources.getColorThemeNull(
                        R.color.gray
                    )
                )
                scaleX = 1f
                scaleY = 1f
            }

            setOnClickListener {
                updateState?.invoke(item.second)
                // All rows are rebound so the old highlighted row is reset as well as the new one
                // is drawn.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * attachToRoot defaults to false because RecyclerView adds the returned view to the parent
     * itself.
     */
    fun ViewGroup.inflate(
            @LayoutRes layoutRes: Int,
            attachToRoot: Boolean = false
    ): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

    override fun onDestroyView() {
        // Drops the owner's lambda so the adapter no longer refers to it.
        updateState = null
    }

}
