/*
 * Adapts ExpertActivity.stopExamNotTerminateDialog to an eight-argument function type so it can be
 * passed as a callback; invoke forwards every argument by name without changing it.
 */
package com.beltavio.suivi_mobile.ui.activity

/**
 * The argument order p1..p8 must stay pTitle, pDateDebut, pObservation, pIsReussi, pNote,
 * pEliminatoire, pOnClickValidate, pOnClickCancel.
 */
class StopExamNotTerminateDialogFunction(private val activity: ExpertActivity) : Function8<String, String?, String?, Boolean, Float, String?, Function8<String, String?, String?, String?, Boolean?, Float?, String?, Int?, Unit>?, Function0<Unit>?, Unit> {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: String?,
        p4: Boolean,
        p5: Float,
        p6: String?,
        p7: Function8<String, String?, String?, String?, Boolean?, Float?, String?, Int?, Unit>?,
        p8: Function0<Unit>?
    ) {
        // The inner validate callback takes eight values, including a nullable Boolean, Float and
        // Int, while the outer pIsReussi and pNote are non-null; either callback may be null.
        activity.stopExamNotTerminateDialog(
            pTitle = p1,
            pDateDebut = p2,
            pObservation = p3,
            pIsReussi = p4,
            pNote = p5,
            pEliminatoire = p6,
            pOnClickValidate = p7,
            pOnClickCancel = p8
        )
    }

}
