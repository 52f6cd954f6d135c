/*
 * Plain immutable pairing of a numeric id with a title.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

data class VerifTheme(
        val id : Int,
        val titre : String
)
