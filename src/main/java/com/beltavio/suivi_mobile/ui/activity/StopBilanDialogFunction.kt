package com.beltavio.suivi_mobile.ui.activity

/**
 * Maps p1..p6 to stopBilanDialog. commentaire is required, and onConfirm takes one non-null string
 * and three nullable ones.
 */
class StopBilanDialogFunction(private val activity: ExpertActivity) : Function6<String, String?, String?, String, Function4<String, String?, String?, String?, Unit>?, Function0<Unit>?, Unit> {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: String?,
        p4: String,
        p5: Function4<String, String?, String?, String?, Unit>?,
        p6: Function0<Unit>?
    ) {
        activity.stopBilanDialog(
            seance = p1,
            nomEleve = p2,
            coachName = p3,
            commentaire = p4,
            onConfirm = p5,
            onDismiss = p6
        )
    }

}
