/*
 * Opens the drawings dialog for a session. Any open shared dialog is dismissed first. Each drawing
 * path is swapped for a local one when the adapter supplies it. The new dialog is stored in the
 * shared ActivityWithDialog slot before it is shown.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.view.View
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.DessinsDialog

class BindHistoricDessinsClick(private val holder : HistoricAdapter.ViewHolder,
                               private val seance : SeanceObjectifCepc) : View.OnClickListener {

    override fun onClick(view : View) {
        if (ActivityWithDialog.dialog != null) {
            holder.adapter.parentActivity.dismissDialog()
        }
        val listDessins = ArrayList<String>()
        for (dessin in seance.listDessin) {
            // When onGetLocalDessinPath is null or returns null, the stored path is kept as it is.
            listDessins += holder.adapter.onGetLocalDessinPath?.invoke(dessin.path) ?: dessin.path
        }
        ActivityWithDialog.dialog = DessinsDialog.newInstance(listDessins, false, holder.adapter.parentActivity::dismissDialog)
        (ActivityWithDialog.dialog as DessinsDialog).show(
                holder.adapter.parentActivity.supportFragmentManager, HistoricAdapter.TAG)
    }
}
