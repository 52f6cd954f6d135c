/*
 * Holds an Autoecole's identifiers, with seuil defaulting to 20 and seuilMoto to 21, plus mutable,
 * nullable sync date and partial-sync flag.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

data class Autoecole(val numAutoecole: String,
                     val prefix : String,
                     val entiteId: Int,
                     val seuil: Float = 20F,
                     val seuilMoto : Float = 21f,
                     var dateDerniereSynchro: String?,
                     var isPartielSynchro: Boolean?,
                     var isExamBlancCountLikeLecon: Boolean)
