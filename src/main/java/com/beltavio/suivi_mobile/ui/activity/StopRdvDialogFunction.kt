package com.beltavio.suivi_mobile.ui.activity

/**
 * The order differs from the other stop dialogs: pDateDebut (p2) and pIdSession (p3) come before
 * pObservation. pAccompagnateur is p5.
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
            pTitle = p1,
            pDateDebut = p2,
            pIdSession = p3,
            pObservation = p4,
            pAccompagnateur = p5,
            pOnClickValidate = p6,
            pOnClickCancel = p7
        )
    }

}
