/*
 * Invoking it calls dismissDialog on the activity given at construction.
 */
package com.beltavio.suivi_mobile.ui.activity

class DismissDialogFunction7(private val activity: ExpertActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissDialog()
    }

}
