/*
 * Wraps activity.dismissDialog as a () -> Unit callback for one activity.
 */
package com.beltavio.suivi_mobile.ui.activity

class DismissDialogFunction3(private val activity: ExpertActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissDialog()
    }

}
