/*
 * Returns the label "insuffisant : " in upper case, with its trailing colon and space.
 */
package com.beltavio.suivi_mobile.ui.adapter

object CepcInsuffisantText : () -> String {
    override fun invoke(): String {
        return "insuffisant : ".toUpperCase()
    }
}
