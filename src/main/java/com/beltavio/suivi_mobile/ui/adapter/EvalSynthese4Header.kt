/*
 * Returns, on each call, a new HeaderSetup from the captured holder that pairs the C4 synthesis
 * icon with the C4 light and dark colors.
 */
package com.beltavio.suivi_mobile.ui.adapter

import com.beltavio.suivi_mobile.R
import kotlin.jvm.internal.Lambda

internal class EvalSynthese4Header(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<HistoricAdapter.ViewHolder.HeaderSetup>(0), Function0<HistoricAdapter.ViewHolder.HeaderSetup> {
    override fun invoke(): HistoricAdapter.ViewHolder.HeaderSetup {
        val resIcon = R.drawable.ic_eval_synthese_c4
        // The light shade goes to bgColor and the dark one to titleColor, even though both local
        // names end in Icon.
        val resColorLightIcon = R.color.C4_light
        val resColorDarkIcon = R.color.C4_dark
        return holder.HeaderSetup(
            icon = resIcon,
            bgColor = resColorLightIcon,
            titleColor = resColorDarkIcon
        )
    }

}
