/*
 * Maps a student record received from the network into the app's local entities. Each JSON key is
 * bound to a property through its serialized name, and every parameter has a default, so a bare
 * construction holds -1 ids and empty strings. getNom and getPrenom pick one display name each,
 * and transfromToEleve calls both while building an Eleve with nested Adresse and Cerfa values.
 * transformToListPermisEleve separately derives the student's licence rows from the same cerfa and
 * produit data.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.App
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.entity.Adresse
import com.beltavio.suivi_mobile.data.bdd.entity.Cerfa
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Properties are mutable vars, so the conversion methods read whatever values are current when
 * they are called.
 */
data class GetEleve(
        //region Eleve
        @SerializedName("eleve_id")
        @Expose
        var eleveId: Int = -1,

        @SerializedName("enpc_id")
        @Expose
        var enpcId: Int = -1,

        @SerializedName("num_autoecole")
        @Expose
        var numAutoecole: String = "",

        @SerializedName("code_logiciel")
        @Expose
        var codeLogiciel: String = "",

        @SerializedName("nom_naissance")
        @Expose
        var nomNaissance: String = "",

        @SerializedName("nom_usage")
        @Expose
        var nomUsage: String = "",

        @SerializedName("prenom1")
        @Expose
        var prenom1: String = "",

        @SerializedName("prenom2")
        @Expose
        var prenom2: String = "",

        @SerializedName("prenom3")
        @Expose
        var prenom3: String = "",

        @SerializedName("prenom4")
        @Expose
        var prenom4: String = "",

        @SerializedName("prenom5")
        @Expose
        var prenom5: String = "",

        @SerializedName("email")
        @Expose
        var email: String = "",

        @SerializedName("date_naissance")
        @Expose
        var dateNaissance: String = "",

        @SerializedName("telephone_fixe")
        @Expose
        var telephoneFixe: String = "",

        @SerializedName("telephone_portable")
        @Expose
        var telephonePortable: String = "",
        //endregion

        //region Adresse
        @SerializedName("adresse_numero")
        @Expose
        var adresseNumero: String = "",

        @SerializedName("adresse_extension")
        @Expose
        var adresseExtension: String = "",

        @SerializedName("adresse_type")
        @Expose
        var adresseType: String = "",

        @SerializedName("adresse_voie")
        @Expose
        var adresseVoie: String = "",

        @SerializedName("adresse_complement")
        @Expose
        var adresseComplement: String = "",

        @SerializedName("adresse_code_postal")
        @Expose
        var adresseCodePostal: String = "",

        @SerializedName("adresse_commune")
        @Expose
        var adresseCommune: String = "",
        //endregion

        //region Avatar
        @SerializedName("avatar")
        @Expose
        var avatar: String = "",
        //endregion

        @SerializedName("cerfa")
        @Expose
        var cerfa: GetCerfa? = null,

        @SerializedName("produit")
        @Expose
        var produit: GetProduit? = null,

        @SerializedName("date_code")
        @Expose
        var dateCode: GetDateCode? = null,

        @SerializedName("externe_identifiants")
        @Expose
        var externeIdentifiants: GetExterneIdentifiants? = null
) {
    // Returns the usage name when it has any non-whitespace character, otherwise the birth name,
    // upper-cased with the default locale; for example nomUsage " " and nomNaissance "Durand" give
    // "DURAND".
    fun getNom() : String {
        return if (nomUsage.isNotBlank()) {
            nomUsage.toUpperCase()
        } else if (nomNaissance.isNotBlank()) {
            nomNaissance.toUpperCase()
        } else {
            // Reading the string resource through App.instance requires the application object to
            // be initialised before this runs.
            App.instance.resources.getString(R.string.nr)
        }
    }

    // Returns only the first non-blank of the five given names, upper-cased; prenom1 "" and
    // prenom2 "luc" give "LUC", and later names are ignored.
    fun getPrenom() : String {
        return if (prenom1.isNotBlank()) {
            prenom1.toUpperCase()
        } else if (prenom2.isNotBlank()) {
            prenom2.toUpperCase()
        } else if (prenom3.isNotBlank()) {
            prenom3.toUpperCase()
        } else if (prenom4.isNotBlank()) {
            prenom4.toUpperCase()
        } else if (prenom5.isNotBlank()) {
            prenom5.toUpperCase()
        } else {
            App.instance.resources.getString(R.string.nr)
        }
    }

    fun transfromToEleve() : Eleve {
        // Copying the mutable property into a local val lets the compiler smart-cast it inside the
        // when below.
        val dateCode = this.dateCode
        // The date is kept only when the result equals "ADMIS" ignoring case and the date is not
        // blank; a result of "admis" with date "" still yields "".
        val dateCodeString : String = when {
            dateCode == null -> ""
            (dateCode.resultat?.toUpperCase() ?: "") == "Admis".toUpperCase() -> if (dateCode.date?.isNotBlank() == true) dateCode.date else ""
            else -> ""
        }
        
        // Sync date and starting evaluation duration are reset rather than taken from the payload.
        return Eleve(
                id = eleveId,
                enpcId = enpcId,
                nom = getNom(),
                prenom = getPrenom(),
                dateNaissance = dateNaissance,
                email = email,
                telephoneFixe = telephoneFixe,
                telephonePortable = telephonePortable,
                avatar = avatar,
                dateCode = dateCodeString,
                isExpert = produit?.isExpert ?: false,
                smartMoovEleveId = externeIdentifiants?.smartmoov,
                numAutoecole = ConfigSharePreference.numAutoecole ?: numAutoecole,
                dateDerniereSyncro = null, dureeEvalDepart = "",
                adresse = Adresse(
                        adresseNumero = adresseNumero,
                        adresseExtension = adresseExtension,
                        adresseType = adresseType,
                        adresseVoie = adresseVoie,
                        adresseComplement = adresseComplement,
                        adresseCodePostal = adresseCodePostal,
                        adresseCommune = adresseCommune
                ),
                cerfa = Cerfa(
                        numeroNeph = cerfa?.numeroNeph.orEmpty(),
                        isSupervise = cerfa?.isSupervise ?: false,
                        isAac = cerfa?.isAac ?: false,
                        isBea = cerfa?.isBea ?: false,
                        permisDemande = cerfa?.permisDemande ?: "B"
                )
        )
    }

    // The returned list is never empty: it holds either the single fallback entry or one entry per
    // requested licence.
    fun transformToListPermisEleve() : MutableList<PermisEleve> {
        val list : MutableList<PermisEleve> = mutableListOf()
        // The test is true when cerfa is null, its list is null, or the list is empty, since only
        // a non-null non-empty list makes isEmpty() false.
        if (cerfa?.tabPermisDemande?.isEmpty() != false) {
            // No requested licence: fall back to licence id 6
            val permis = PermisEleve(
                    permisId = 6,
                    eleveId = eleveId,
                    isExpert = produit?.isExpert ?: false
            )
            list.add(permis)
        } else {
            // Entries are added in the order of the requested list, each sharing the same eleveId
            // and produit flags.
            cerfa?.tabPermisDemande?.forEach {
                list.add(it.transformToPermisEleve(
                        eleveId = eleveId,
                        isExpert = produit?.isExpert ?: false,
                        isExpertMoto = produit?.isExpertMoto ?: false
                ))
            }
        }
        return  list
    }
}
