package com.beltavio.suivi_mobile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_dessin.view.*
import java.io.File

class DessinsAdapter(
    val listDessins: List<String>,
    var isInLocal: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast holds because onCreateViewHolder only creates this class's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindDessin(listDessins[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_dessin))
    }

    override fun getItemCount(): Int {
        return listDessins.size
    }

    companion object {
        val TAG: String = DessinsAdapter::class.java.simpleName
    }

    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindDessin(item: String) {

            // force le https ; sans url distante, l'image est lue comme fichier local
            val url = item.replace("http://", "https://")
            val picassoLoad = Picasso.get()
                .let {
                    if (Regex("https://").containsMatchIn(url)) {
                        it.load(
                            url
                        )
                    } else
                        it.load(File(url))
                }

            // The placeholder shows while loading and the error drawable on failure; fit() makes
            // Picasso wait until the target is measured, then scale the image to fit inside it.
            picassoLoad
                .placeholder(R.drawable.libre)
                .error(R.drawable.error_palcehoder)
                .fit()
                .centerInside()
                .into(view.ui_dessinItemImage)
        }
    }

}
