package com.beltavio.suivi_mobile.core.extention

import android.content.res.Resources

/**
 * Uses system density, e.g. at density 3.0, 30 px becomes 10 dp.
 */
fun Float.toDp() = this / Resources.getSystem().displayMetrics.density

fun Float.toPx() = this * Resources.getSystem().displayMetrics.density

fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()
