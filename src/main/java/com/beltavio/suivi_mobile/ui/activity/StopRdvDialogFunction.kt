package com.beltavio.suivi_mobile.ui.activity

/**
 * The order differs from the other stop dialogs: coachName (p2) and idCoach (p3) come before
 * nomEleve. visiteDate is p5.
 */
class StopRdvDialogFunction(private val activity: ExpertActivity) : Function7<String, String?, Int, String?, String?, Function4<String, String?, String?, String?, Unit>?, Function0<Unit>?, Unit> {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: Int,
        p4: String?,
        p5: String?,
        p6: Function4<String, String?, String?, String?, Unit>?,
        p7: Function0<Unit>?
    ) {
        activity.stopRdvDialog(
            seance = p1,
            coachName = p2,
            idCoach = p3,
            nomEleve = p4,
            visiteDate = p5,
            onConfirm = p6,
            onDismiss = p7
        )
    }

}
