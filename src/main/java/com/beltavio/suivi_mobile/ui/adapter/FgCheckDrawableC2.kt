/*
 * Produces a check-box drawable tinted with the C2 dark color: the shared icon is loaded, cloned,
 * mutated and given an SRC_IN color filter before being returned.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import kotlin.jvm.internal.Lambda

internal class FgCheckDrawableC2(
    private val holder: HistoricAdapter.ViewHolder
): Lambda<Drawable>(0), Function0<Drawable> {
    override fun invoke(): Drawable {
        // The !! throws a NullPointerException if the loaded drawable exposes no constant state.
        val fgCheckDrawable = holder.adapter.parentActivity.resources.getDrawable(
            R.drawable.ic_fg_check_box,
            null
        ).constantState!!.newDrawable()
        val mutatedDrawable = fgCheckDrawable.mutate()
        val resources = holder.adapter.parentActivity.resources
        mutatedDrawable.setColorFilter(
            resources.getColorThemeNull(R.color.C2_dark),
            PorterDuff.Mode.SRC_IN
        )
        // mutate() returns the same object, so the drawable returned here carries the filter set
        // on mutatedDrawable.
        return fgCheckDrawable
    }

}
