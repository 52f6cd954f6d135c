/*
 * Builds the header styling for a lesson row: each call returns a new HeaderSetup from the holder
 * with the ic_volant_24px icon, a white background and a C1_dark title.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class LeconHeader(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_volant_24px
        // White background with C1_dark title is the pair shared by every lesson and Rvp header.
        val resColorLightIcon = R.color.white
        val resColorDarkIcon = R.color.C1_dark
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
