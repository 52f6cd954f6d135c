/*
 * Holds an id and a title for one competence.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

data class BilanCompetence(val id: Int, val titre: String)
