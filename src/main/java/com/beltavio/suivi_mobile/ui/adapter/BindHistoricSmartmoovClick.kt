/*
 * Handles a click on a Smartmoov video in the history list. Without network it shows an error
 * message dialog. With network it opens the endpoint plus the session's video id through an
 * ACTION_VIEW intent. The video opens directly when the current trainer has ticked the info
 * dialog's checkbox, and otherwise only through a two-button info dialog whose checkbox choice is
 * saved for that trainer.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.ParamCheckBoxMessageInfo
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageInfoDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageTwoButtonDialog

class BindHistoricSmartmoovClick(private val itemView : View,
                                 private val holder : HistoricAdapter.ViewHolder,
                                 private val seance : SeanceObjectifCepc) : View.OnClickListener {

    override fun onClick(view : View) {
        if (ConfigApp.isNetworkAvailable()) {
            // The info dialog is skipped once the trainer has ticked its checkbox
            if (ConfigSharePreference.idFormateur != -1) {
                val paramCheckBoxMessageInfo = ConfigSharePreference.paramCheckBoxMessageInfo
                // A missing preference object, a missing entry for this trainer or a false value
                // all lead on to the dialog.
                if (paramCheckBoxMessageInfo?.isFormateurCheckSmartmoov?.get(ConfigSharePreference.idFormateur) == true) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(ConfigApp.SMARTMOOV_VIDEO_ENDPOINT + seance.smartMoovVideoId)
                    holder.adapter.parentActivity.startActivity(i, null)
                    // Returning here keeps the info dialog from opening as well once the video has
                    // been launched.
                    return
                }
            }
            val message = itemView.resources.getString(R.string.dialog_smartmoov_info)
            ActivityWithDialog.dialog = MessageTwoButtonDialog.newInstance(message, {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(ConfigApp.SMARTMOOV_VIDEO_ENDPOINT + seance.smartMoovVideoId)
                holder.adapter.parentActivity.startActivity(i, null)
            }, holder.adapter.parentActivity::dismissDialog, true, { isChecked ->
                val paramCheckBoxMessageInfo = ConfigSharePreference.paramCheckBoxMessageInfo ?: ParamCheckBoxMessageInfo()
                // Each checkbox change adds or replaces this trainer's entry, starting from a
                // fresh ParamCheckBoxMessageInfo if none was stored. The whole object is then
                // assigned back to ConfigSharePreference.
                paramCheckBoxMessageInfo.isFormateurCheckSmartmoov += (ConfigSharePreference.idFormateur to isChecked)
                ConfigSharePreference.paramCheckBoxMessageInfo = paramCheckBoxMessageInfo
            })
            (ActivityWithDialog.dialog as MessageTwoButtonDialog).show(
                    holder.adapter.parentActivity.supportFragmentManager, HistoricAdapter.TAG)
        } else {
            val message = itemView.resources.getString(R.string.dialog_smartmoov_error)
            ActivityWithDialog.dialog = MessageInfoDialog.newInstance(message, holder.adapter.parentActivity::dismissDialog)
            (ActivityWithDialog.dialog as MessageInfoDialog).show(
                    holder.adapter.parentActivity.supportFragmentManager, HistoricAdapter.TAG)
        }
    }
}
