/*
 * Holds the activity reference and calls its dismissDialog on each invoke.
 */
package com.beltavio.suivi_mobile.ui.activity

class DismissDialogFunction4(private val activity: ExpertActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissDialog()
    }

}
