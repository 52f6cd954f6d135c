package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model for get the user TypeFormateur
 * @property formateurId the formateur_id, -1 by default
 *
 */
data class GetUserTypeOld(
    @Expose @SerializedName("formateur_id") var formateurId : Int = -1
)
