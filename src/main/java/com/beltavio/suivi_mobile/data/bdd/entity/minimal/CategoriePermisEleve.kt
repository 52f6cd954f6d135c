/*
 * Groups Permis entries under a category id and title; membership is checked by Permis id, and
 * toString renders the fields line by line.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.Permis

data class CategoriePermisEleve(
    val id : Int,
    val titre : String,
    var listPermis: List<Permis>? = null
) {
    fun isPermisInCategoriePermis(permisId: Int): Boolean {
        // A null or empty listPermis yields false.
        val isPermisExist = this.listPermis?.findLast {
            it.id == permisId
        }
        return isPermisExist != null
    }

    override fun toString(): String {
        var result = ""
        result+= "id : $id\n"
        result+= "titre : $titre\n"
        result+= "listPermis :\n"
        listPermis?.forEach {
            result+= it.toString()
        }
        return result
    }
}
