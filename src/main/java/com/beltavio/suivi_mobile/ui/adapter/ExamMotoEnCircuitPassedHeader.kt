/*
 * Gives the header styling for a passed moto exam done en circuit: each call returns a new
 * HeaderSetup from the holder with its green icon and the success colors.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class ExamMotoEnCircuitPassedHeader(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        // Uses the same success color pair as the other passed exam headers, so only the icon
        // tells them apart.
        val resIcon = R.drawable.ic_exam_en_circulation_green
        val resColorLightIcon = R.color.exam_blanc_succed_light
        val resColorDarkIcon = R.color.exam_blanc_succed
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
