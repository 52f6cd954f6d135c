/*
 * Gson model wrapping the optional "courant" object, which stays null when absent.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetParametrage(
    @Expose
    @SerializedName("courant")
    val courant: GetCourant? = null
)
