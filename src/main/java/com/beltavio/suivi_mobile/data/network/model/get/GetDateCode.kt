/*
 * Gson model of a date and its resultat, both strings that default to empty.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetDateCode (
    @SerializedName("date")
    @Expose
    var date: String = "",

    @SerializedName("resultat")
    @Expose
    var resultat: String = ""
)
