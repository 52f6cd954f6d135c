package com.beltavio.suivi_mobile.ui.activity

/**
 * Forwards the terminated exam values, including the nullable code, then returns to the history
 * screen.
 */
internal class ExpertActivityStopExamTerminateDialog1(
    private val activity: ExpertActivity,
    private val onClickValidate: ((String, String, String, String, Boolean, Float, String, Int?) -> Unit)?
) : (String, String, String, String, Boolean, Float, String, Int?) -> Unit {
    override fun invoke(
        dateDebut: String,
        dateFin: String,
        observation: String,
        observationGeneral: String,
        isReussite: Boolean,
        nbHeure: Float,
        typeArret: String,
        code: Int?
    ) {
        // A null onClickValidate skips forwarding, but the history screen still opens.
        onClickValidate?.invoke(
            dateDebut,
            dateFin,
            observation,
            observationGeneral,
            isReussite,
            nbHeure,
            typeArret,
            code
        )
        // Fragment navigation must run on the UI thread.
        activity.runOnUiThread {
            activity.goToHistoricFragment()
        }
    }
}
