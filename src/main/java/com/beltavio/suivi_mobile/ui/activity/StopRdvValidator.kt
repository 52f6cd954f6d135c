/*
 * Hands the dates, observation and accompagnateur to the optional validate callback in that order,
 * then shows the history fragment through runOnUiThread so the fragment change stays on the UI
 * thread.
 */
package com.beltavio.suivi_mobile.ui.activity

internal class StopRdvValidator(
    private val activity: ExpertActivity,
    private val onClickValidate: ((String, String, String, String) -> Unit)?
) : (String, String, String, String) -> Unit {
    override fun invoke(
        dateDebut: String,
        dateFin: String,
        observation: String,
        accompagnateur: String
    ) {
        onClickValidate?.invoke(dateDebut, dateFin, observation, accompagnateur)
        activity.runOnUiThread {
            activity.goToHistoricFragment()
        }
    }
}
