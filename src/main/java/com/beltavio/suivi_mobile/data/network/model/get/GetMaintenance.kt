/*
 * Gson model of a maintenance notice. Every field has a non-null default, so keys missing from the
 * JSON leave an empty string, or -1 for maintenance, instead of null.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetMaintenance(
    @Expose
    @SerializedName("key")
    var key: String = "",
    @Expose
    @SerializedName("nom")
    var nom: String = "",
    @Expose
    @SerializedName("maintenance")
    var maintenance: Int = -1,
    @Expose
    @SerializedName("date_debut")
    var dateDebut: String = "",
    @Expose
    @SerializedName("date_fin")
    var dateFin: String = "",
    @Expose
    @SerializedName("description")
    var description: String = "",
    @Expose
    @SerializedName("taille")
    var taille: String = "",
    @Expose
    @SerializedName("couleur")
    var couleur: String = "",
    @Expose
    @SerializedName("val_couleur")
    var val_couleur: String = "",
)
