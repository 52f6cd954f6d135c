package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One objective of a competence review: note 0 acquis, 1 en cours, 2 non acquis, null not rated.
 */
data class GetBilanObjectif(
    @Expose
    @SerializedName("objectif_id")
    var idObjectif: Int? = null,
    @Expose
    @SerializedName("note")
    var note: Int? = null
)
