/*
 * Gson model for a departure evaluation, mapping the JSON keys pratique, permis and date, with
 * permisId defaulting to 6.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetEvalDepart(
    @SerializedName("pratique")
    @Expose
    var pratique: String = "",
    @SerializedName("permis")
    @Expose
    var permisId: Int = 6,
    @SerializedName("date")
    @Expose
    var date: String = ""
){
}
