/*
 * Builds the header styling for an RvpPedagoTheorique row: each call returns a new HeaderSetup
 * from the holder with its icon, white background and C1_dark title.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class RvpPedagoTheoriqueHeader(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_rdv_pedago_theorique
        val resColorLightIcon = R.color.white
        val resColorDarkIcon = R.color.C1_dark
        // A fresh HeaderSetup is returned on every call rather than a cached one.
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
