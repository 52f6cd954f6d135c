/*
 * Gson model for a CEPC note entry: an objective id, a note kept as text, and an elimination id
 * with its observation. Missing ids default to -1.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetNoteCepc(
    @Expose
    @SerializedName("objectif_cepc_id")
    var objectifCepcId: Int = -1,
    @Expose
    @SerializedName("note")
    var note : String = "",
    @Expose
    @SerializedName("elimination_id")
    var eliminationId : Int = -1,
    @Expose
    @SerializedName("observation_elimination")
    var observationElimination: String = ""
)
