package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model of a student's cerfa; absent keys stay null and GetEleve applies the defaults.
 */
data class GetCerfa(
    @Expose
    @SerializedName("numero_neph")
    var numeroNeph: String? = null,
    @Expose
    @SerializedName("is_supervise")
    var isSupervise: Boolean? = null,
    @Expose
    @SerializedName("is_aac")
    var isAac: Boolean? = null,
    @Expose
    @SerializedName("is_bea")
    var isBea: Boolean? = null,
    @Expose
    @SerializedName("permis_demande")
    var permisDemande: String? = null,
    @Expose
    @SerializedName("tab_permis_demande")
    var tabPermisDemande: List<GetPermis>? = null
)
