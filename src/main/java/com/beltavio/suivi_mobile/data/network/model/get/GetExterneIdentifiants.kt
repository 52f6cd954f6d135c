/*
 * Gson model holding one nullable external identifier, read from the "smartmoov" key.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetExterneIdentifiants (
    @Expose
    @SerializedName("smartmoov")
    var smartmoov: String?,
)
