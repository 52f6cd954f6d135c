/*
 * Gives the header styling for an insufficient moto exam done en circuit: each call returns a new
 * HeaderSetup from the holder with its red icon and the error colors.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class ExamMotoEnCircuitInsufficientHeader(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_exam_en_circulation_red
        val resColorLightIcon = R.color.exam_blanc_error_light
        val resColorDarkIcon = R.color.exam_blanc_error
        // Uses the same error color pair as the other insufficient exam headers, so only the icon
        // tells them apart.
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
