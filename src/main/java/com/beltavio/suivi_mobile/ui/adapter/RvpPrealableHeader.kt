/*
 * Builds the header styling for an RvpPrealable row: each call returns a new HeaderSetup from the
 * holder with its icon, white background and C1_dark title.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class RvpPrealableHeader(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_rdv_prealable
        val resColorLightIcon = R.color.white
        val resColorDarkIcon = R.color.C1_dark
        // Reads nothing from the holder but its inner-class constructor, so the result is the same
        // for every row.
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
