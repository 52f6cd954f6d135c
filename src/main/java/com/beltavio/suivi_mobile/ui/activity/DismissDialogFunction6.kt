/*
 * Exposes activity.dismissDialog as a Function0 bound to one activity.
 */
package com.beltavio.suivi_mobile.ui.activity

class DismissDialogFunction6(private val activity: ExpertActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissDialog()
    }

}
