/*
 * Asks for confirmation before deleting the current seance: a two-button dialog whose first action
 * removes it, resets BilanViewModel and opens the history fragment, and whose second action only
 * dismisses the dialog.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.view.View
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageTwoButtonDialog
import com.beltavio.suivi_mobile.ui.viewmodel.BilanViewModel

internal class ClearSeanceClickListener(private val activity: ExpertActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The shared ActivityWithDialog.dialog slot holds one dialog at a time, so an open dialog
        // is dismissed before it is replaced.
        if (ActivityWithDialog.dialog != null)
            activity.dismissDialog()

        ActivityWithDialog.dialog = MessageTwoButtonDialog.newInstance(
            activity.resources.getString(R.string.remove_session),
            {
                activity.expertViewModel.removeSeance()
                BilanViewModel.reset()
                activity.goToHistoricFragment()
            },
            { activity.dismissDialog() }
        )
        (ActivityWithDialog.dialog as MessageTwoButtonDialog).show(
            activity.supportFragmentManager,
            "MessageTwoButtonDialog"
        )
    }
}
