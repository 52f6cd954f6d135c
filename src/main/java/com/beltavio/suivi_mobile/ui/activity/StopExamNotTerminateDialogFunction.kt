package com.beltavio.suivi_mobile.ui.activity

/**
 * The argument order p1..p8 must stay seance, nomEleve, coachName, isPrereq, timer, time,
 * onConfirm, onDismiss.
 */
class StopExamNotTerminateDialogFunction(private val activity: ExpertActivity) : Function8<String, String?, String?, Boolean, Float, String?, Function8<String, String?, String?, String?, Boolean?, Float?, String?, Int, Unit>?, Function0<Unit>?, Unit> {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: String?,
        p4: Boolean,
        p5: Float,
        p6: String?,
        p7: Function8<String, String?, String?, String?, Boolean?, Float?, String?, Int, Unit>?,
        p8: Function0<Unit>?
    ) {
        // Named arguments keep the mapping correct if stopExamNotTerminateDialog reorders its
        // parameters. Null callbacks pass through unchanged.
        activity.stopExamNotTerminateDialog(
            seance = p1,
            nomEleve = p2,
            coachName = p3,
            isPrereq = p4,
            timer = p5,
            time = p6,
            onConfirm = p7,
            onDismiss = p8
        )
    }

}
