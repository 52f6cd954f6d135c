/*
 * Hands the dates and observation to the optional validate callback, then shows the history
 * fragment through runOnUiThread so the fragment change runs on the UI thread.
 */
package com.beltavio.suivi_mobile.ui.activity

internal class StopLeconValidator(
    private val activity: ExpertActivity,
    private val onClickValidate: ((String, String, String) -> Unit)?
) : (String, String, String) -> Unit {
    override fun invoke(dateDebut: String, dateFin: String, observation: String) {
        onClickValidate?.invoke(dateDebut, dateFin, observation)
        activity.runOnUiThread {
            activity.goToHistoricFragment()
        }
    }
}
