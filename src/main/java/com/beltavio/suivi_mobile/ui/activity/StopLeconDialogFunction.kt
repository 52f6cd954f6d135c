package com.beltavio.suivi_mobile.ui.activity

/**
 * Forwards to stopLeconDialog by name. onConfirm receives seance plus nullable nomEleve and
 * coachName, and may itself be null.
 */
class StopLeconDialogFunction(private val activity: ExpertActivity) : Function5<String, String?, String?, Function3<String, String?, String?, Unit>?, Function0<Unit>?, Unit> {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: String?,
        p4: Function3<String, String?, String?, Unit>?,
        p5: Function0<Unit>?
    ) {
        activity.stopLeconDialog(
            seance = p1,
            nomEleve = p2,
            coachName = p3,
            onConfirm = p4,
            onDismiss = p5
        )
    }

}
