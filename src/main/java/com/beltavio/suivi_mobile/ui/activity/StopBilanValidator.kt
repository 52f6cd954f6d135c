/*
 * Runs the optional validate callback on the calling thread, then uses runOnUiThread to show the
 * history fragment, because fragment changes belong on the UI thread.
 */
package com.beltavio.suivi_mobile.ui.activity

internal class StopBilanValidator(
    private val activity: ExpertActivity,
    private val onClickValidate: ((String, String, String, String) -> Unit)?
) : (String, String, String, String) -> Unit {
    override fun invoke(dateDebut: String, dateFin: String, observation: String, nbHeure: String) {
        onClickValidate?.invoke(dateDebut, dateFin, observation, nbHeure)
        activity.runOnUiThread {
            activity.goToHistoricFragment()
        }
    }
}
