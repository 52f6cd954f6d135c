package com.beltavio.suivi_mobile.ui.activity

/**
 * Maps p1..p6 to stopExamHorsCircuDialog by name. Only pTitle and pNote are non-null, and
 * either callback may be null.
 */
class StopExamHorsCircuDialogFunction(private val activity: ExpertActivity) : Function6<String, String?, String?, String, Function7<String, String?, String?, Boolean?, String?, Boolean, Boolean, Unit>?, Function0<Unit>?, Unit> {
    override fun invoke(
        p1: String,
        p2: String?,
        p3: String?,
        p4: String,
        p5: Function7<String, String?, String?, Boolean?, String?, Boolean, Boolean, Unit>?,
        p6: Function0<Unit>?
    ) {
        activity.stopExamHorsCircuDialog(
            pTitle = p1,
            pDateDebut = p2,
            pObservation = p3,
            pNote = p4,
            pOnClickValidate = p5,
            pOnClickCancel = p6
        )
    }

}
