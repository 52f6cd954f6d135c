/*
 * Gson-mapped origin record whose fields default to empty strings and an entite of -1.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetProvenance(
    @SerializedName("prefix")
    @Expose
    var prefix: String = "",

    @SerializedName("num_autoecole")
    @Expose
    var numAutoecole: String = "",

    @SerializedName("entite")
    @Expose
    var entite: Int = -1,
) {

    /**
     * Builds one pipe-separated line ending in a newline, e.g. "prefix : A | numAutoecole : 12 |
     * entite : -1\n".
     */
    override fun toString(): String {
        var text = ""
        text+="prefix : $prefix | "
        text+="numAutoecole : $numAutoecole | "
        text+="entite : $entite\n"
        return text
    }
}
