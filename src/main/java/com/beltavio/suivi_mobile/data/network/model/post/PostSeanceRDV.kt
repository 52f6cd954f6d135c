/*
 * Carries the shared seance fields plus an accompagnateur string, forwarding every shared field to
 * the AbstractPostSeance constructor. Its text form, equality and hashing each extend the shared
 * fields with accompagnateur.
 */
package com.beltavio.suivi_mobile.data.network.model.post

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostSeanceRDV(
    @Expose
    @SerializedName("num_autoecole")
    @Transient
    override var numAutoecole: String? = null,

    @Expose
    @SerializedName("entite_id")
    @Transient
    override var entiteId: Int? = null,

    @Expose
    @SerializedName("date_debut")
    @Transient
    override var dateDebut: String? = null,

    @Expose
    @SerializedName("date_fin")
    @Transient
    override var dateFin: String? = null,

    @Expose
    @SerializedName("dessin")
    @Transient
    override var dessin: List<String>? = null,

    @Expose
    @SerializedName("observation")
    @Transient
    override var observation: String? = null,

    @Expose
    @SerializedName("formateur_id")
    @Transient
    override var formateurId: Int? = null,

    @Expose
    @SerializedName("formateur")
    @Transient
    override var formateur: String? = null,

    @Expose
    @SerializedName("evaluation_type_id")
    @Transient
    override var evaluationTypeId: Int? = null,

    @Expose
    @SerializedName("evaluation_type_parent_id")
    @Transient
    override var evaluationTypeParentId: Int? = null,

    @Expose
    @SerializedName("eleve_id")
    @Transient
    override var eleveId: Int? = null,

    @Expose
    @SerializedName("accompagnateur")
    var accompagnateur: String? = null

) : AbstractPostSeance(
    numAutoecole = numAutoecole,
    entiteId = entiteId,
    dateDebut = dateDebut,
    dateFin = dateFin,
    dessin = dessin,
    observation = observation,
    formateurId = formateurId,
    formateur = formateur,
    evaluationTypeId = evaluationTypeId,
    evaluationTypeParentId = evaluationTypeParentId,
    eleveId = eleveId
) {
    // Adds one "accompagnateur : <value>" line after the parent's text. A null value prints as the
    // word null through string templating.
    override fun toString(): String {
        return buildString {
            append(super.toString())
            append("accompagnateur : $accompagnateur\n")
        }
    }

    // Checks identity first, then the class, then all twelve constructor properties. This is the
    // same set hashCode uses, so objects that compare equal also hash equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostSeanceRDV) return false
        return numAutoecole == other.numAutoecole && entiteId == other.entiteId
                && dateDebut == other.dateDebut && dateFin == other.dateFin
                && dessin == other.dessin && observation == other.observation
                && formateurId == other.formateurId && formateur == other.formateur
                && evaluationTypeId == other.evaluationTypeId
                && evaluationTypeParentId == other.evaluationTypeParentId
                && eleveId == other.eleveId && accompagnateur == other.accompagnateur
    }

    // Each nullable hashCode() returns 0 for null, and the 31 multiplier wraps on Int overflow
    // without error. Example: with only eleveId = 5 set and accompagnateur null, the result stays
    // 0 through evaluationTypeParentId, becomes 5 after eleveId, then 31*5 = 155 after
    // accompagnateur.
    override fun hashCode(): Int {
        var result = numAutoecole.hashCode()
        result = 31 * result + entiteId.hashCode()
        result = 31 * result + dateDebut.hashCode()
        result = 31 * result + dateFin.hashCode()
        result = 31 * result + dessin.hashCode()
        result = 31 * result + observation.hashCode()
        result = 31 * result + formateurId.hashCode()
        result = 31 * result + formateur.hashCode()
        result = 31 * result + evaluationTypeId.hashCode()
        result = 31 * result + evaluationTypeParentId.hashCode()
        result = 31 * result + eleveId.hashCode()
        result = 31 * result + accompagnateur.hashCode()
        return result
    }
}
