package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.App
import com.beltavio.suivi_mobile.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model for user retrieved by API
 *
 */
data class GetUser(
    @Expose @SerializedName("id")  var id : Int = -1,
    @Expose @SerializedName("nom_naissance") var nomNaissance : String = "",
    @Expose @SerializedName("nom_usage") var nomUsage : String = "",
    @Expose @SerializedName("prenom1") var prenom1 : String = "",
    @Expose @SerializedName("prenom2") var prenom2 : String = "",
    @Expose @SerializedName("prenom3") var prenom3 : String = "",
    @Expose @SerializedName("prenom4") var prenom4 : String = "",
    @Expose @SerializedName("prenom5") var prenom5 : String = ""
){
    /**
     * Function to get the person name
     * in priority the name considered
     * it will be the usage name
     * if it's absent take the birth name
     * if both absent return the "not filled in" string resource (R.string.nr)
     *
     * @return the name associated
     */
    fun getNom(): String {
        // bonne valeur par défaut ?
        var nom = App.instance.resources.getString(R.string.nr)
        // Blank checks skip whitespace-only values, so a usage name of "  " falls through to the
        // birth name or to the default.
        if(nomUsage.isNotBlank())
            // Upper-casing uses the device's default locale, and the fallback resource string is
            // returned as it is, without upper-casing.
            nom = nomUsage.toUpperCase()
        else if (nomNaissance.isNotBlank())
            nom = nomNaissance.toUpperCase()
        return nom
    }
    /**
     * Function to get the person First name
     * in priority the first one
     * if it's absent take the next one
     * if all absent return the "not filled in" string resource (R.string.nr)
     *
     * @return the first name associated
     */
    fun getPrenom(): String {
        // bonne valeur par défaut ?
        var prenom = App.instance.resources.getString(R.string.nr)
        // The first non-blank name from prenom1 to prenom5 wins and later ones are ignored, e.g. a
        // blank prenom1 and prenom2 "Marie" give "MARIE".
        if(prenom1.isNotBlank())
            prenom = prenom1.toUpperCase()
        else if(prenom2.isNotBlank())
            prenom = prenom2.toUpperCase()
        else if(prenom3.isNotBlank())
            prenom = prenom3.toUpperCase()
        else if(prenom4.isNotBlank())
            prenom = prenom4.toUpperCase()
        else if(prenom5.isNotBlank())
            prenom = prenom5.toUpperCase()
        return prenom
    }
}
