/*
 * Adapts ExpertActivity.stopExamTerminateDialog to an eight-argument function type with the same
 * signature as StopExamNotTerminateDialogFunction, so either can fill the same callback slot.
 */
package com.beltavio.suivi_mobile.ui.activity

class StopExamTerminateDialogFunction(private val activity: ExpertActivity) : Function8<String, String?, String?, Boolean, Float, String?, Function8<String, String?, String?, String?, Boolean?, Float?, String?, Int?, Unit>?, Function0<Unit>?, Unit> {
    /**
     * p4 and p5 are non-null here, while the validate callback receives its Boolean, its Float and
     * the trailing Int as nullable values.
     */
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
        // Named arguments map p4..p6 to pIsReussi, pNote and pEliminatoire. Null callbacks are
        // forwarded as is.
        activity.stopExamTerminateDialog(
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
