/*
 * Gson-mapped values under JSON keys "4", "5" and "6": two Floats defaulting to 20, then an
 * Int-to-Float map defaulting to four entries.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetSeuilExam(
    @SerializedName("4")
    @Expose
    val evaluationTypeId4: Float = 20F,

    @SerializedName("5")
    @Expose
    val evaluationTypeId5: Float = 20F,

    @SerializedName("6")
    @Expose
    val evaluationTypeId6: Map<Int,Float> = mapOf(
        1 to 28F,
        2 to 28F,
        3 to 36F,
        4 to 28F
    )
)
