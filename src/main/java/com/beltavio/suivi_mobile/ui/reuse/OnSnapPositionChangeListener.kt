/*
 * Single-method callback that receives a snap position as an Int.
 */
package com.beltavio.suivi_mobile.ui.reuse

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
