package com.beltavio.suivi_mobile.ui.reuse

/**
 * Screens that can take the focus off their text fields.
 */
interface IClearFocus {
    fun clearFocus()
}
