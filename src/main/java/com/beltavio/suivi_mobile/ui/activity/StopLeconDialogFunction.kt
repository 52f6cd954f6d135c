package com.beltavio.suivi_mobile.ui.activity

/**
 * Forwards to stopLeconDialog by name. pOnClickValidate takes one non-null string and two
 * nullable ones, and may itself be null.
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
            pTitle = p1,
            pDateDebut = p2,
            pObservation = p3,
            pOnClickValidate = p4,
            pOnClickCancel = p5
        )
    }

}
