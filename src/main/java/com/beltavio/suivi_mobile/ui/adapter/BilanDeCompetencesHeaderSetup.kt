/*
 * Supplies the header setup for bilan de compétences entries: the ic_bilan_24px icon with the
 * white and C1_dark colour resources.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R

class BilanDeCompetencesHeaderSetup(private val holder : HistoricAdapter.ViewHolder) : () -> HistoricAdapter.ViewHolder.HeaderSetup {

    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup = with(holder) {
        HeaderSetup(R.drawable.ic_bilan_24px, R.color.white, R.color.C1_dark)
    }
}
