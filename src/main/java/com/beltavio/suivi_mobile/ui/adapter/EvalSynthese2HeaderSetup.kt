/*
 * Supplies the header setup for the second synthesis evaluation: the ic_eval_synthese_c2 icon with
 * the C2_light and C2_dark colour resources.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R

class EvalSynthese2HeaderSetup(private val holder : HistoricAdapter.ViewHolder) : () -> HistoricAdapter.ViewHolder.HeaderSetup {

    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup = with(holder) {
        HeaderSetup(R.drawable.ic_eval_synthese_c2, R.color.C2_light, R.color.C2_dark)
    }
}
