/*
 * Acts as an eight-argument function object with the same shape as the not-terminated validator. A
 * null onClickValidate leaves only navigation, and a set one runs synchronously on the caller's
 * thread first.
 */
package com.beltavio.suivi_mobile.ui.activity

/**
 * Forwards the terminated exam values, including the nullable stop reason id, then returns to the history
 * screen.
 */
internal class StopExamTerminateValidator(
    private val activity: ExpertActivity,
    private val onClickValidate: ((String, String, String, String, Boolean, Float, String, Int?) -> Unit)?
) : (String, String, String, String, Boolean, Float, String, Int?) -> Unit {
    override fun invoke(
        dateDebut: String,
        dateFin: String,
        observation: String,
        observationGeneral: String,
        isReussite: Boolean,
        note: Float,
        typeArret: String,
        idArretExamNotTerminate: Int?
    ) {
        onClickValidate?.invoke(
            dateDebut,
            dateFin,
            observation,
            observationGeneral,
            isReussite,
            note,
            typeArret,
            idArretExamNotTerminate
        )
        // runOnUiThread executes immediately on the UI thread or posts from any other thread,
        // keeping goToHistoricFragment on the UI thread.
        activity.runOnUiThread {
            activity.goToHistoricFragment()
        }
    }
}
