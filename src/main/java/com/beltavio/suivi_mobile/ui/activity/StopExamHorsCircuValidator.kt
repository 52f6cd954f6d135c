/*
 * Passes the HorsCircu exam result to the optional validate callback in the same order: dates,
 * observation, success flag, note as text, then the chute and refuse flags. After that it shows
 * the history fragment.
 */
package com.beltavio.suivi_mobile.ui.activity

internal class StopExamHorsCircuValidator(
    private val activity: ExpertActivity,
    private val onClickValidate: ((String, String, String, Boolean, String, Boolean, Boolean) -> Unit)?
) : (String, String, String, Boolean, String, Boolean, Boolean) -> Unit {
    override fun invoke(
        dateDebut: String,
        dateFin: String,
        observation: String,
        isReussite: Boolean,
        note: String,
        isChute: Boolean,
        isRefuse: Boolean
    ) {
        onClickValidate?.invoke(
            dateDebut,
            dateFin,
            observation,
            isReussite,
            note,
            isChute,
            isRefuse
        )
        // Navigation still happens when the callback is null.
        activity.runOnUiThread {
            activity.goToHistoricFragment()
        }
    }
}
