package com.beltavio.suivi_mobile.ui.reuse

/**
 * Adapters that drop their callbacks when the view holding them is destroyed.
 */
interface IDestroyView {
    fun onDestroyView()
}
