/*
 * RecyclerView adapter that lists page entries taken from one key of a map of string lists. Each
 * entry is a pipe-separated record that gives, in order, a page number, a title, a label part, a
 * drawable name and a value passed on click. setMapList loads the map and shows the list for the
 * current state, and update switches the state to show another list. A click reports through
 * onSelectPage, and onDestroyView clears that callback.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.ui.activity.BasicActivity
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

class SelectPageAdapter(private val basicActivity: BasicActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>(), IDestroyView {

    companion object {
        val TAG = SelectPageAdapter::class.java.simpleName
    }

    private var mapList: Map<String, List<String>> = mutableMapOf()
    private var items: List<String> = listOf()
    /**
     * Key into mapList that picks the list shown; stays "beltavio" until update is called.
     */
    private var state = "beltavio"

    /**
     * Receives record field 4, always false, and a caption; while null, clicks do nothing.
     */
    var onSelectPage: ((String, Boolean, String) -> Unit)? = null

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        fun bindPage(item: String, basicActivity: BasicActivity) = with(itemView) {
            // Every item needs at least five fields, since indices 0 to 4 are read, e.g.
            // "3|Title|Front|ic_page|p3".
            val data = item.split("|")
            this.findViewById<AppCompatTextView>(R.id.ui_numPageTextView).text = data[0]
            // The drawable is looked up by name in the app package; an unknown name yields id 0.
            this.findViewById<AppCompatImageView>(R.id.ui_selectedPageImageView).setImageResource(context.resources.getIdentifier(data[3], "drawable", context.packageName))
            this.findViewById<AppCompatTextView>(R.id.ui_titlePageTextView).text = data[1]
            this.setOnClickListener {
                onSelectPage?.invoke(data[4], false, "${itemView.resources.getString(R.string.photographier)} : ${data[0]} - ${data[2]}")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds nothing until a map with entries for the current state has been loaded.
        if(mapList.isNotEmpty() && items.isNotEmpty())
            (holder as ViewHolder).bindPage(items[position], basicActivity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_select_page))

    override fun getItemCount(): Int = items.size

    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    internal fun setMapList(mapList: Map<String, List<String>>) {
        this.mapList = mapList
        // The list comes from the current state, which is "beltavio" unless update ran first; a
        // missing key gives an empty list.
        this.items = mapList[state]?: listOf()
        notifyDataSetChanged()
    }

    internal fun update(state: String){
        this.state = state
        // Keeps the map loaded earlier and only changes which list is shown.
        this.items = mapList[state]?: listOf()
        notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Dropping the callback means the adapter no longer holds on to the destroyed view's
        // listener.
        onSelectPage = null
    }
}
