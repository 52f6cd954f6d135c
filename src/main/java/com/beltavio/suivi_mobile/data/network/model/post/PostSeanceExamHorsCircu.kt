/*
 * Models an exam session that is sent as JSON through Gson and carries the shared session fields
 * of AbstractPostSeance plus one GetExamHorsCircuDetail, without the final mark and pass flag of
 * PostSeanceExam. The shared fields are constructor parameters passed straight to the base
 * constructor. Equality and hashing are written by hand over all twelve properties, replacing the
 * generated data-class versions.
 */
package com.beltavio.suivi_mobile.data.network.model.post

import com.beltavio.suivi_mobile.data.network.model.get.GetExamHorsCircuDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class PostSeanceExamHorsCircu(
    @Expose
    @SerializedName("num_autoecole") @Transient override var numAutoecole: String?= null,

    @Expose
    @SerializedName("entite_id") @Transient override var entiteId: Int? = null,

    @Expose
    @SerializedName("date_debut") @Transient override var dateDebut: String? = null,

    @Expose
    @SerializedName("date_fin") @Transient override var dateFin: String? = null,

    @Expose
    @SerializedName("dessin") @Transient override var dessin: List<String>? = null,

    @Expose
    @SerializedName("observation") @Transient override var observation: String? = null,

    @Expose
    @SerializedName("formateur_id") @Transient override var formateurId: Int? = null,

    @Expose
    @SerializedName("formateur") @Transient override var formateur: String? = null,

    @Expose
    @SerializedName("evaluation_type_id") @Transient override var evaluationTypeId: Int? = null,

    @Expose
    @SerializedName("evaluation_type_parent_id") @Transient override var evaluationTypeParentId: Int? = null,

    @Expose
    @SerializedName("eleve_id") @Transient override var eleveId: Int? = null,

    /**
     * details of this exam
     */
    @Expose
    @SerializedName("detail")
    var examDetail: GetExamHorsCircuDetail? = null,

    ): AbstractPostSeance(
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
        eleveId = eleveId,
    )
{
    // Appends only the detail line to the base text, so the shared fields appear exactly as
    // AbstractPostSeance formats them.
    override fun toString(): String {
        var s = super.toString()
        s += "examDetail : $examDetail\n"
        return s
    }

    // Checks the eleven shared properties and then the detail, stopping at the first difference;
    // null equals null for each of them.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A PostSeanceExam never equals this class, even with identical shared fields, because
        // this type check fails first.
        if (other !is PostSeanceExamHorsCircu) return false

        if (numAutoecole != other.numAutoecole) return false
        if (entiteId != other.entiteId) return false
        if (dateDebut != other.dateDebut) return false
        if (dateFin != other.dateFin) return false
        if (dessin != other.dessin) return false
        if (observation != other.observation) return false
        if (formateurId != other.formateurId) return false
        if (formateur != other.formateur) return false
        if (evaluationTypeId != other.evaluationTypeId) return false
        if (evaluationTypeParentId != other.evaluationTypeParentId) return false
        if (eleveId != other.eleveId) return false
        if (examDetail != other.examDetail) return false

        return true
    }

    // Hashes the same twelve fields as equals, in the same order, with a multiplier of 31 and 0
    // for null, so equal objects keep equal hashes.
    override fun hashCode(): Int {
        var result = numAutoecole?.hashCode() ?: 0
        // Int fields add their value directly: numAutoecole null and entiteId 3 give 31 * 0 + 3 =
        // 3 after this step.
        result = 31 * result + (entiteId ?: 0)
        result = 31 * result + (dateDebut?.hashCode() ?: 0)
        result = 31 * result + (dateFin?.hashCode() ?: 0)
        result = 31 * result + (dessin?.hashCode() ?: 0)
        result = 31 * result + (observation?.hashCode() ?: 0)
        result = 31 * result + (formateurId ?: 0)
        result = 31 * result + (formateur?.hashCode() ?: 0)
        result = 31 * result + (evaluationTypeId ?: 0)
        result = 31 * result + (evaluationTypeParentId ?: 0)
        result = 31 * result + (eleveId ?: 0)
        // The detail's contribution comes from GetExamHorsCircuDetail's own hashCode, so its
        // notion of equality decides whether two sessions differing only in detail collide.
        result = 31 * result + (examDetail?.hashCode() ?: 0)
        return result
    }
}
