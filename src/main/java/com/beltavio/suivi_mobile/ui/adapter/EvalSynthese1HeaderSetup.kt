/*
 * Supplies the header setup for the first synthesis evaluation: the ic_eval_synthese_c1 icon with
 * the C1_light and C1_dark colour resources.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R

class EvalSynthese1HeaderSetup(private val holder : HistoricAdapter.ViewHolder) : () -> HistoricAdapter.ViewHolder.HeaderSetup {

    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup = with(holder) {
        HeaderSetup(R.drawable.ic_eval_synthese_c1, R.color.C1_light, R.color.C1_dark)
    }
}
