/*
 * Drives one start/stop button for a seance. With no current seance it opens a StartSessionDialog
 * filled from the view model's counts, seance types and existing start dates. With a seance
 * running it picks a stop dialog by the seance's parentId. Every cancel action only dismisses, and
 * all dialogs go through the shared ActivityWithDialog.dialog slot.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.view.View
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.ui.dialog.implementation.StartSessionDialog

internal class StartStopSeanceClickListener(private val activity: ExpertActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Any dialog still open is dismissed first so the new one does not replace it in the
        // shared slot while it is showing.
        if (ActivityWithDialog.dialog != null)
            activity.dismissDialog()

        // The current seance decides the mode, and null means none is in progress.
        val currentValue = activity.expertViewModel.currentSeance.value
        if (currentValue == null) {
            // The boolean argument is true when isAac or isSupervise is set on the current eleve's
            // cerfa; a missing eleve or cerfa counts as false because of the == true checks. A
            // null seance type list becomes an empty list.
            ActivityWithDialog.dialog = StartSessionDialog.newInstance(
                activity.expertViewModel.nbRdvPrealable,
                activity.expertViewModel.nbRdvPedagoTheorique,
                activity.expertViewModel.nbRdvPedagoPratique,
                activity.expertViewModel.listSeanceType.value ?: listOf(),
                activity.expertViewModel.currentEleveExpert.value?.eleve?.cerfa?.isAac == true
                        || activity.expertViewModel.currentEleveExpert.value?.eleve?.cerfa?.isSupervise == true,
                activity.expertViewModel.getListDatesDebutSeances(),
                CreateSeanceFunction(activity),
                { activity.dismissDialog() })
            (ActivityWithDialog.dialog as StartSessionDialog).show(
                activity.supportFragmentManager,
                ExpertActivity.TAG
            )
        } else {
            // Each stop dialog is opened through the matching ExpertActivity method
            if (EnumSeanceTypeParent.isTypeParentLecon(currentValue.parentId)) {
                activity.expertViewModel.displayStopLeconDialog(
                    activity::stopLeconDialog,
                    { activity.dismissDialog() })
            } else if (EnumSeanceTypeParent.isTypeParentRDV(currentValue.parentId)) {
                activity.expertViewModel.displayStopRdvDialog(
                    activity::stopRdvDialog,
                    { activity.dismissDialog() })
            } else if (EnumSeanceTypeParent.isTypeParentExamBlanc(currentValue.parentId)) {
                // Which exam stop dialog opens depends on isCepcComplete(): when it is true the
                // terminate dialog is used, otherwise the not-terminate one.
                if (activity.expertViewModel.isCepcComplete()) {
                    activity.expertViewModel.displayStopExamDialog(
                        activity::stopExamTerminateDialog,
                        { activity.dismissDialog() })
                } else {
                    activity.expertViewModel.displayStopExamDialog(
                        activity::stopExamNotTerminateDialog,
                        { activity.dismissDialog() })
                }
            } else if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(currentValue.parentId)) {
                activity.expertViewModel.displayStopExamHorsCircuDialog(
                    activity::stopExamHorsCircuDialog,
                    { activity.dismissDialog() })
            } else if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences(currentValue.parentId)) {
                // If the parentId matches none of these checks, no stop dialog opens, even though
                // an earlier dialog was already dismissed.
                activity.expertViewModel.displayStopBilanDialog(
                    activity::stopBilanDialog,
                    { activity.dismissDialog() })
            }

        }
    }
}
