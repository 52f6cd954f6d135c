package com.beltavio.suivi_mobile.ui.activity

/**
 * Maps p1..p6 to stopBilanDialog. pNbHeure is required, and pOnClickValidate takes one non-null
 * string and three nullable ones.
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
            pTitle = p1,
            pDateDebut = p2,
            pObservation = p3,
            pNbHeure = p4,
            pOnClickValidate = p5,
            pOnClickCancel = p6
        )
    }

}
