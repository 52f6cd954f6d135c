/*
 * Holds a postal address split into parts, each defaulting to an empty string, and builds a
 * printable two-line form of it.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import com.beltavio.suivi_mobile.core.extention.removeExtraSpace

data class Adresse(
    val adresseNumero: String = "",
    val adresseExtension: String = "",
    val adresseType: String = "",
    val adresseVoie: String = "",
    val adresseComplement: String = "",
    val adresseCodePostal: String = "",
    val adresseCommune: String = ""
) {


    fun getAdresse(): String {
        // First line: number, extension, type and street with the first letter capitalised, then
        // the capitalised complement; after a newline, postal code and commune in upper case.
        return (
                "$adresseNumero " +
                        "$adresseExtension " +
                        "$adresseType " +
                        "$adresseVoie"
                ).capitalize().plus(
                " ${
                    adresseComplement.capitalize()
                }" + "\n" +
                        ("$adresseCodePostal " +
                        "$adresseCommune").toUpperCase()
            ).removeExtraSpace()
    }
}
