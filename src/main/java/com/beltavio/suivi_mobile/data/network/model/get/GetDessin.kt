/*
 * Gson model of a url plus the is_partage flag, defaulting to an empty string and false.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetDessin(
    @SerializedName("url")
    @Expose
    var url: String = "",

    @SerializedName("is_partage")
    @Expose
    var isPartage: Boolean = false
)
