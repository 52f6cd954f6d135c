/*
 * Reads a colour resource, using the theme-aware overload with no theme on API 23 and later.
 */
package com.beltavio.suivi_mobile.core.extention

import android.content.res.Resources
import android.os.Build

fun Resources.getColorThemeNull(pColor: Int) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(
    pColor, null
) else getColor(pColor)
