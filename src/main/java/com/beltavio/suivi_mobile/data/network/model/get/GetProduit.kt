/*
 * Gson-mapped pair of boolean flags read from the two suivi_mobile_expert keys, both defaulting to
 * false.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetProduit(
    @SerializedName("suivi_mobile_expert")
    @Expose var isExpert: Boolean = false,
    @SerializedName("suivi_mobile_expert_moto")
    @Expose var isExpertMoto: Boolean = false
)
