/*
 * Pairs an id with note text (empty by default); toString prints each field on its own labelled
 * line, ending with a newline.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

/**
 * id ;  note
 */
data class ExamHorsCircuNote(
    val id : Int,
    val note : String = ""
){
    override fun toString(): String {
        var resultat = "id : ${id}\n"
        resultat += "note : ${note}\n"
        return resultat

    }
}
