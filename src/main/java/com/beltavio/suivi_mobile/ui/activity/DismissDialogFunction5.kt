/*
 * No-argument callback whose only action is calling activity.dismissDialog.
 */
package com.beltavio.suivi_mobile.ui.activity

class DismissDialogFunction5(private val activity: ExpertActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissDialog()
    }

}
