/*
 * Same behaviour as DismissDialogFunction: invoking it calls activity.dismissDialog.
 */
package com.beltavio.suivi_mobile.ui.activity

class DismissDialogFunction2(private val activity: ExpertActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissDialog()
    }

}
