/*
 * Returns the label "réussi : " in upper case; the accented letter becomes É as well.
 */
package com.beltavio.suivi_mobile.ui.adapter

object CepcReussiText : () -> String {
    override fun invoke(): String {
        return "réussi : ".toUpperCase()
    }
}
