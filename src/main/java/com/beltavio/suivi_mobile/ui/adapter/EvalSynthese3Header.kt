/*
 * Builds the header styling for a historic row: each call returns a new HeaderSetup from the
 * captured holder, with the C3 synthesis icon and the C3 light and dark colors.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class EvalSynthese3Header(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_eval_synthese_c3
        val resColorLightIcon = R.color.C3_light
        val resColorDarkIcon = R.color.C3_dark
        // HeaderSetup is an inner class of the holder, so it is built through that holder
        // instance.
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
