/*
 * Builds the header styling for an exam row shown in error colors: each call returns a new
 * HeaderSetup from the holder with the red exam icon.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class ExamInsufficientHeader(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    /**
     * The arity 0 passed to Lambda matches Function0, so callers invoke this with no arguments and
     * get the setup back.
     */
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_exam_red
        val resColorLightIcon = R.color.exam_blanc_error_light
        val resColorDarkIcon = R.color.exam_blanc_error
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
