/*
 * Exposes activity.dismissDialog as a no-argument callback bound to one activity.
 */
package com.beltavio.suivi_mobile.ui.activity

class DismissDialogFunction(private val activity: ExpertActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissDialog()
    }

}
