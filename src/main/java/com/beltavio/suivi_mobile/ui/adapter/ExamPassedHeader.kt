/*
 * Builds the header styling for a passed exam row: each call returns a new HeaderSetup from the
 * holder with the green exam icon and the success colors.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class ExamPassedHeader(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    /**
     * Reads no row data, so every call yields the same icon and colors.
     */
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_exam_green
        val resColorLightIcon = R.color.exam_blanc_succed_light
        val resColorDarkIcon = R.color.exam_blanc_succed
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
