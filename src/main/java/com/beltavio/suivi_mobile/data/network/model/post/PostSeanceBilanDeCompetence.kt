/*
 * Models a skills-review seance as the parent's shared fields plus a detail object under the
 * "detail" key. Constructor values are forwarded to the parent, whose fields Gson serializes,
 * while this class's own copies are kept out of the JSON.
 */
package com.beltavio.suivi_mobile.data.network.model.post

import com.beltavio.suivi_mobile.data.network.model.get.GetBilanDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostSeanceBilanDeCompetence(
    // champs transients : seuls ceux de la classe parente sont sérialisés
    @Transient @Expose @SerializedName("num_autoecole")
    override var numAutoecole: String? = null,

    @Transient @Expose @SerializedName("entite_id")
    override var entiteId: Int? = null,

    @Transient @Expose @SerializedName("date_debut")
    override var dateDebut: String? = null,

    @Transient @Expose @SerializedName("date_fin")
    override var dateFin: String? = null,

    @Transient @Expose @SerializedName("dessin")
    override var dessin: List<String>? = null,

    @Transient @Expose @SerializedName("observation")
    override var observation: String? = null,

    @Transient @Expose @SerializedName("formateur_id")
    override var formateurId: Int? = null,

    @Transient @Expose @SerializedName("formateur")
    override var formateur: String? = null,

    @Transient @Expose @SerializedName("evaluation_type_id")
    override var evaluationTypeId: Int? = null,

    @Transient @Expose @SerializedName("evaluation_type_parent_id")
    override var evaluationTypeParentId: Int? = null,

    @Transient @Expose @SerializedName("eleve_id")
    override var eleveId: Int? = null,


    @SerializedName("detail")
    @Expose
    var examDetail: GetBilanDetail? = null
) : AbstractPostSeance(
    numAutoecole,
    entiteId,
    dateDebut,
    dateFin,
    dessin,
    observation,
    formateurId,
    formateur,
    evaluationTypeId,
    evaluationTypeParentId,
    eleveId
) {
    /**
     * Appends the detail object's own toString output after the parent's lines, so that line's
     * format follows GetBilanDetail.
     */
    override fun toString(): String {
        var result = super.toString()
        result += "examDetail : ${examDetail}\n"

        return result
    }
}
