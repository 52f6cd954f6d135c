/*
 * Backs a RecyclerView of five whiteboard command buttons: undo, redo, new file, save and comment.
 * Each row matches its action id to an `is…Enable` flag, which sets how it looks, and to an `on…`
 * callback, which a tap invokes. After every tap all rows are rebound, so flags the callback
 * changes show up at once. Flags changed at other times stay off screen until something rebinds
 * the rows. onDestroyView nulls every callback.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumActionWhiteBoard
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

class ActionSimpleAdapter(
    var parentActivity: ExpertActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    IDestroyView {

    companion object {
        val TAG: String = ActionSimpleAdapter::class.java.simpleName
    }

    /**
     * Each callback may be null; a tap on that row then only rebinds.
     */
    var onSaveFile: (() -> Unit)? = null
    var onNewFile: (() -> Unit)? = null
    var onUndo: (() -> Unit)? = null
    var onRedo: (() -> Unit)? = null
    var onComment: (() -> Unit)? = null

    /**
     * These flags are read only during bind, so at first only new file looks enabled.
     */
    var isNewFileEnable: Boolean = true
    var isSaveEnable: Boolean = false
    var isUndoEnable: Boolean = false
    var isRedoEnable: Boolean = false
    var isCommentEnable: Boolean = false


    /**
     * Each pair is a drawable resource and an action id. List order is display order.
     */
    private val itemsActionSimple = listOf(
        Pair(R.drawable.ic_baseline_undo_24px, EnumActionWhiteBoard.ACTION_UNDO.id),
        Pair(R.drawable.ic_baseline_redo_24px, EnumActionWhiteBoard.ACTION_REDO.id),
        Pair(R.drawable.ic_baseline_insert_drive_file_24px, EnumActionWhiteBoard.ACTION_NEW_FILE.id),
        Pair(R.drawable.ic_baseline_save_24px, EnumActionWhiteBoard.ACTION_SAVE.id),
        Pair(R.drawable.ic_baseline_comment_24px, EnumActionWhiteBoard.ACTION_COMENT.id)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindMenu(itemsActionSimple[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_action_simple_white_board))

    override fun getItemCount(): Int =
        itemsActionSimple.size


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindMenu(item: Pair<Int, Int>) = with(itemView) {

            val drawable = resources.getDrawable(item.first, null)

            // Every listed id has its own branch. The `true` default is reached only by an id
            // added to the list without a branch here. For example, the save row reads
            // isSaveEnable, which is false at first.
            val itemEnable = when (item.second) {
                EnumActionWhiteBoard.ACTION_UNDO.id -> {
                    isUndoEnable
                }

                EnumActionWhiteBoard.ACTION_REDO.id -> {
                    isRedoEnable
                }

                EnumActionWhiteBoard.ACTION_NEW_FILE.id -> {
                    isNewFileEnable
                }

                EnumActionWhiteBoard.ACTION_SAVE.id -> {
                    isSaveEnable
                }

                EnumActionWhiteBoard.ACTION_COMENT.id -> {
                    isCommentEnable
                }
                else -> {
                    true
                }
            }
            (findViewById<AppCompatImageView>(R.id.ui_typeActionSimpleImageView)).setImageDrawable(
                drawable
            )

            // Disabled actions (except comment) show a gray-tinted copy of their icon
            if (item.second != EnumActionWhiteBoard.ACTION_COMENT.id)
                // This if/else is the body of the unbraced `if` above it. So the comment icon
                // always keeps the plain drawable set earlier, whatever isCommentEnable holds.
                if (itemEnable)
                    (findViewById<AppCompatImageView>(R.id.ui_typeActionSimpleImageView))
                        .setImageDrawable(drawable)
                else {
                    // newDrawable makes a separate instance and mutate gives it its own state. The
                    // gray SRC_IN filter then does not tint other drawables loaded from the same
                    // resource.
                    val wrappedDrawable: Drawable = drawable!!.constantState!!.newDrawable()
                    wrappedDrawable.mutate()
                        .setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN)
                    (findViewById<AppCompatImageView>(R.id.ui_typeActionSimpleImageView)).setImageDrawable(wrappedDrawable)
                }
            // The comment row gets the button_rounded2 background and the other rows get
            // button_rounded.
            if (item.second == EnumActionWhiteBoard.ACTION_COMENT.id)
                (findViewById<AppCompatImageView>(R.id.ui_bgActionSimpleImageView)).setImageDrawable(
                    resources.getDrawable(R.drawable.button_rounded2, null)
                )
            else
                (findViewById<AppCompatImageView>(R.id.ui_bgActionSimpleImageView)).setImageDrawable(
                    resources.getDrawable(R.drawable.button_rounded, null)
                )

            // The enabled flag is applied only to this background view. The row's click listener
            // below is attached whatever itemEnable holds.
            findViewById<AppCompatImageView>(R.id.ui_bgActionSimpleImageView).isEnabled = itemEnable
            setOnClickListener {
                // There is no else branch, so an id without a case only triggers the rebind.
                when (item.second) {
                    EnumActionWhiteBoard.ACTION_UNDO.id -> {
                        onUndo?.invoke()
                    }
                    EnumActionWhiteBoard.ACTION_REDO.id -> {
                        onRedo?.invoke()
                    }
                    EnumActionWhiteBoard.ACTION_NEW_FILE.id -> {
                        onNewFile?.invoke()
                    }
                    EnumActionWhiteBoard.ACTION_SAVE.id -> {
                        onSaveFile?.invoke()
                    }
                    EnumActionWhiteBoard.ACTION_COMENT.id -> {
                        onComment?.invoke()
                    }
                }

                // Rebinding every row lets flags changed inside the callback, such as isUndoEnable
                // after an undo, show on all buttons.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Same helper as in the selector adapter: attachToRoot is false because RecyclerView attaches
     * the view itself.
     */
    fun ViewGroup.inflate(
        @LayoutRes layoutRes: Int,
        attachToRoot: Boolean = false
    ): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

    /**
     * Clears all five callbacks so the adapter no longer refers to the owner's lambdas.
     */
    override fun onDestroyView() {
        onSaveFile = null
        onNewFile = null
        onUndo = null
        onRedo = null
        onComment = null
    }

}
