/*
 * Sets a TextView's colour from a resource id, choosing the getColor overload by API level.
 */
package com.beltavio.suivi_mobile.core.extention

import android.os.Build
import android.widget.TextView

fun TextView.setTextColorToTextView(pColor: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // From API 23 on, the overload that takes a theme is used with null, so no theme
        // attributes are resolved.
        this.setTextColor(resources.getColor(pColor, null))
    } else {
        this.setTextColor(resources.getColor(pColor))
    }
}
