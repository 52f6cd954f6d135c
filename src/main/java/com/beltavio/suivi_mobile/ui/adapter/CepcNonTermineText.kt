/*
 * Returns the label "non mené à son terme" in upper case, with no trailing separator.
 */
package com.beltavio.suivi_mobile.ui.adapter

object CepcNonTermineText : () -> String {
    override fun invoke(): String {
        return "non mené à son terme".toUpperCase()
    }
}
