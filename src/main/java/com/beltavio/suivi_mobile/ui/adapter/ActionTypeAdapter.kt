/*
 * Shows one of four whiteboard option lists in a RecyclerView: background templates, pen colours,
 * pen sizes, or existing strokes to erase, chosen by the mutable state field. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all switch on that same field, so
 * whoever changes state must refresh the adapter before anything is rebound. A tap is reported
 * through a nullable callback lambda, and the holders then call notifyDataSetChanged. Nothing in
 * this class assigns the item*Selected fields after construction, so the callback side must update
 * them for the highlight to move. onDestroyView drops all four callbacks.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.graphics.Paint
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.getColorId
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard.STATE_BACKGROUND
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard.STATE_COLOR
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard.STATE_ERASE
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard.STATE_SIZE
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.toPx
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView
import com.beltavio.suivi_mobile.ui.reuse.PathView

class ActionTypeAdapter(var parentActivity: ExpertActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IDestroyView {

    /**
     * onBindViewHolder casts each holder to the class for the current state, so a holder built
     * under one state must not be bound after state changes without a full refresh.
     */
    var state: EnumStateWhiteBoard = EnumStateWhiteBoard.STATE_BACKGROUND

    /**
     * Receives the whole raw entry string of the tapped background, not just its drawable name.
     */
    var onStateBackground: ((String) -> Unit)? = null
    /**
     * Receives the colour resource id, not a resolved ARGB value.
     */
    var onStateColors: ((Int) -> Unit)? = null
    /**
     * Receives the index of the tapped stroke within the list given to setListErasePath.
     */
    var onStateErase: ((Int) -> Unit)? = null
    /**
     * Receives the size value as listed, before any toPx conversion.
     */
    var onStateSizes: ((Float) -> Unit)? = null

    // Entries are "type|title|...|drawable|permis1,permis2,..."; keep those allowed for the current permis
    private val itemsBackGroundImage by lazy {
        // The filter reads currentPermis only once, on first access, so a later change of permis
        // does not re-filter this list.
        parentActivity.resources
            .getStringArray(R.array.white_board_background_images)
            .filter {
                // Every entry needs at least five fields or this index throws. For example
                // "a|b|c|d|1,3" is kept when currentPermis is 3 and dropped when it is 2. Matching
                // is on whole comma-separated items, so "13" does not match 3.
                it.split("|")[4].split(",").contains(
                    ConfigSharePreference.currentPermis.toString()
                )
            }.toMutableList()
    }

    /**
     * Holds resource ids; selection is compared by id in ColorsViewHolder, so itemColorSelected
     * must hold an id from this list.
     */
    private val itemsColors: List<Int> = getListColors()
    /**
     * Each value is used as a stroke size and, after toPx, as the preview dot's width and height.
     */
    private val itemsSizes: List<Float> = getListSizes()
    /**
     * Starts empty, so the erase list shows nothing until setListErasePath is called.
     */
    private var itemsErase: List<Pair<Path, Paint>> = emptyList()

    /**
     * color_black and 2f appear in itemsColors and itemsSizes, so those entries start highlighted.
     */
    var initColorSelected = R.color.color_black
    var initSizeSelected = 2f
    /**
     * Compared with the drawable-name field (index 3) of a background entry, not with the whole
     * entry.
     */
    var initBackgroundSelected = "libre_thumb"

    /**
     * These copy the init values once at construction; reassigning an init field later does not
     * change the current selection.
     */
    var itemColorSelected = initColorSelected
    var itemSizeSelected = initSizeSelected
    var itemBackgroundSelected = initBackgroundSelected

    fun getListColors(): List<Int> {
        return listOf(
            R.color.color_white,
            R.color.color_gray,
            R.color.color_black,
            R.color.color_red,
            R.color.color_orange,
            R.color.color_yellow,
            R.color.color_lime,
            R.color.color_green,
            R.color.color_aqua,
            R.color.color_blue,
            R.color.color_fuchsia,
            R.color.color_purple
        )
    }

    fun getListSizes(): List<Float> {
        return listOf(
            2f, 8f, 14f, 20f, 26f, 32f
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (state) {
            STATE_BACKGROUND -> {
                (holder as BackgroundViewHolder).bindBackground(itemsBackGroundImage[position])
            }
            STATE_COLOR -> {
                (holder as ColorsViewHolder).bindColors(itemsColors[position])
            }
            STATE_SIZE -> {
                (holder as SizesViewHolder).bindSizes(itemsSizes[position])
            }
            STATE_ERASE -> {
                (holder as EraseViewHolder).bindErase(itemsErase[position], position)
            }
        }
    }

    /**
     * Using the state id as view type keeps holders of different states apart in RecyclerView's
     * recycle pool; onCreateViewHolder ignores viewType and relies on state being unchanged since
     * then.
     */
    override fun getItemViewType(position: Int): Int {
        return state.id
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (state) {
            STATE_BACKGROUND -> {
                val view = inflate(parent, R.layout.item_background_image_white_board)
                BackgroundViewHolder(view)
            }
            STATE_COLOR -> {
                val view = inflate(parent, R.layout.item_color_white_board)
                ColorsViewHolder(view)
            }
            STATE_SIZE -> {
                val view = inflate(parent, R.layout.item_size_white_board)
                SizesViewHolder(view)
            }
            STATE_ERASE -> {
                val view = inflate(parent, R.layout.item_erase_white_board)
                EraseViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (state) {
            STATE_BACKGROUND -> itemsBackGroundImage.size
            STATE_COLOR -> itemsColors.size
            STATE_SIZE -> itemsSizes.size
            STATE_ERASE -> itemsErase.size
        }
    }

    /**
     * attachToRoot defaults to false because RecyclerView attaches item views itself; parent is
     * still passed so the layout params from the XML apply.
     */
    fun inflate(group: ViewGroup, layoutRes: Int, attachToRoot: Boolean = false) =
        LayoutInflater.from(group.context).inflate(layoutRes, group, attachToRoot)!!

    /**
     * Replaces the list reference and redraws everything, which also rebinds each erase holder
     * with its new position.
     */
    internal fun setListErasePath(listErasePath: List<Pair<Path, Paint>>) {
        itemsErase = listErasePath
        notifyDataSetChanged()
    }

    inner class BackgroundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindBackground(item: String) {
            itemView.apply {
                // Fields 0, 1 and 3 give type, title and drawable name; field 4 was used only for
                // filtering.
                val itemValue = item.split("|")

                findViewById<AppCompatTextView>(R.id.ui_typeTextView).text = itemValue[0]
                findViewById<AppCompatTextView>(R.id.ui_titleTextView).text = itemValue[1]

                // getIdentifier returns 0 when no drawable has that name.
                val identifier =
                    resources.getIdentifier(
                        itemValue[3],
                        "drawable",
                        context.packageName
                    )

                // The chosen card is recoloured and scaled to 1.25; the else branch resets colour
                // and scale because recycled holders would otherwise keep an old highlight.
                if (itemBackgroundSelected == itemValue[3]) {
                    findViewById<CardView>(R.id.ui_backgroundCardViewWhiteBoard)
                        .setBackgroundColor(
                            resources.getColorThemeNull(
                                getColorId(
                                    context, R.attr.bgColorWhiteBoardSelected
                                )
                            )
                        )

                    findViewById<CardView>(R.id.ui_backgroundCardViewWhiteBoard)
                        .findViewById<AppCompatTextView>(R.id.ui_typeTextView)
                        .setTextColor(
                            resources.getColorThemeNull(
                                getColorId(
                                    context, R.attr.titleBgColorWhiteBoardSelected
                                )
                            )
                        )
                    this@BackgroundViewHolder.itemView.scaleX = 1.25f
                    this@BackgroundViewHolder.itemView.scaleY = 1.25f
                } else {
                    findViewById<CardView>(R.id.ui_backgroundCardViewWhiteBoard)
                        .setBackgroundColor(
                            resources.getColorThemeNull(R.color.white)
                        )

                    findViewById<CardView>(R.id.ui_backgroundCardViewWhiteBoard)
                        .findViewById<AppCompatTextView>(R.id.ui_typeTextView)
                        .setTextColor(
                            resources.getColorThemeNull(
                                getColorId(
                                    context, R.attr.titleBgColorWhiteBoard
                                )
                            )
                        )
                    this@BackgroundViewHolder.itemView.scaleX = 1f
                    this@BackgroundViewHolder.itemView.scaleY = 1f
                }
                findViewById<AppCompatImageView>(R.id.ui_thumbImageView)
                    .setImageResource(identifier)

                // The full refresh redraws every card, so the highlight moves once the callback
                // has updated itemBackgroundSelected.
                setOnClickListener {
                    onStateBackground?.invoke(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class ColorsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindColors(item: Int) {
            itemView.apply {
                // The resource id is resolved here and used as a tint on the swatch image.
                findViewById<AppCompatImageView>(R.id.ui_bgColorImageView).setColorFilter(
                    resources.getColorThemeNull(item)
                )

                // Ids are compared, so the same colour under another resource id would not be
                // highlighted.
                if (itemColorSelected == item) {
                    findViewById<AppCompatImageView>(R.id.ui_fgColorImageView).setColorFilter(
                        resources.getColorThemeNull(getColorId(context, R.attr.colorAccentLight))
                    )
                    this@ColorsViewHolder.itemView.scaleX = 1.25f
                    this@ColorsViewHolder.itemView.scaleY = 1.25f
                } else {
                    findViewById<AppCompatImageView>(R.id.ui_fgColorImageView).setColorFilter(
                        resources.getColorThemeNull(R.color.gray)
                    )
                    this@ColorsViewHolder.itemView.scaleX = 1f
                    this@ColorsViewHolder.itemView.scaleY = 1f
                }

                setOnClickListener {
                    onStateColors?.invoke(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class SizesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindSizes(item: Float) {
            itemView.apply {
                val params: ViewGroup.LayoutParams = findViewById<AppCompatImageView>(
                    R.id.ui_sizeImageView
                ).layoutParams
                // The dot's width and height equal the size, so a 32f entry shows a dot sixteen
                // times wider than a 2f entry.
                params.height = item.toPx().toInt()
                params.width = item.toPx().toInt()
                findViewById<AppCompatImageView>(R.id.ui_sizeImageView).layoutParams =
                    params

                // Exact Float equality works because itemSizeSelected is expected to hold a value
                // taken from itemsSizes.
                if (itemSizeSelected == item) {
                    findViewById<AppCompatImageView>(R.id.ui_fgSizeImageView).setColorFilter(
                        resources.getColorThemeNull(getColorId(context, R.attr.colorAccentLight))
                    )
                    this@SizesViewHolder.itemView.scaleX = 1.25f
                    this@SizesViewHolder.itemView.scaleY = 1.25f
                } else {
                    findViewById<AppCompatImageView>(R.id.ui_fgSizeImageView).setColorFilter(
                        resources.getColorThemeNull(R.color.gray)
                    )
                    this@SizesViewHolder.itemView.scaleX = 1f
                    this@SizesViewHolder.itemView.scaleY = 1f
                }

                setOnClickListener {
                    onStateSizes?.invoke(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class EraseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The click listener captures position as it was at bind time, so it stays correct only
         * because list changes go through setListErasePath's full refresh.
         */
        fun bindErase(item: Pair<Path, Paint>, position: Int) {
            itemView.apply {
                findViewById<PathView>(R.id.ui_pathImageView).setPathWithColor(
                    item.first,
                    item.second.color
                )

                // A white stroke would vanish on a white card, so it is drawn on grey instead;
                // every other colour gets white.
                if (item.second.color == ContextCompat.getColor(context, R.color.color_white)) {
                    findViewById<PathView>(R.id.ui_pathImageView).setBackgroundColor(
                        resources.getColorThemeNull(R.color.color_gray)
                    )
                    findViewById<CardView>(R.id.ui_erasePathCardViewWhiteBoard)
                        .setBackgroundColor(
                            resources.getColorThemeNull(R.color.color_gray)
                        )
                } else {
                    findViewById<PathView>(R.id.ui_pathImageView).setBackgroundColor(
                        resources.getColorThemeNull(R.color.color_white)
                    )
                    findViewById<CardView>(R.id.ui_erasePathCardViewWhiteBoard)
                        .setBackgroundColor(
                            resources.getColorThemeNull(R.color.color_white)
                        )
                }

                // Unlike the other holders, this listener does not refresh; the list is redrawn
                // when setListErasePath receives the new stroke list.
                setOnClickListener {
                    onStateErase?.invoke(position)
                }
            }
        }
    }

    /**
     * Clearing the lambdas stops the adapter keeping the objects they capture alive, and later
     * taps do nothing because each callback is invoked with ?..
     */
    override fun onDestroyView() {
        onStateBackground = null
        onStateErase = null
        onStateSizes = null
        onStateColors = null
    }

    companion object {
        /**
         * Simple class name, kept in a companion object for use as a tag.
         */
        val TAG: String = ActionTypeAdapter::class.java.simpleName
    }
}
