/*
 * Holds a name pair, nom and prenom, with a toString that lists both fields.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

data class FormateurMinimal (
    val nom : String,
    val prenom : String
        ){
            override fun toString(): String {
                return "FormateurMinimal(nom=$nom, prenom=$prenom)"
            }


}
