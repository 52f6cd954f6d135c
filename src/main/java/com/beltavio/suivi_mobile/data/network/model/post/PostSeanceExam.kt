/*
 * Models an exam session that is sent as JSON through Gson. It adds a final mark, a pass flag and
 * a GetExamDetail to the shared session fields of AbstractPostSeance, and the shared fields come
 * in as constructor parameters that are handed straight to the base constructor. Equality and
 * hashing are written by hand over all fourteen properties, inherited ones included, so the
 * generated data-class versions are not used.
 */
package com.beltavio.suivi_mobile.data.network.model.post

import com.beltavio.suivi_mobile.data.network.model.get.GetExamDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * used to send an exam session
 */
data class PostSeanceExam(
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

    @Expose
    @SerializedName("note_finale")
    var noteFinale: Float? = null,

    @Expose
    @SerializedName("reussi")
    var isReussi:Boolean? = null,

    /**
     * details of this exam
     */
    @Expose
    @SerializedName("detail")
    var examDetail: GetExamDetail? = null,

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
    // Builds the text by appending the three exam fields after whatever the base class produces
    // for the shared fields, with each field on its own line ending in a newline.
    override fun toString(): String {
        var s =  super.toString()
        s+= "noteFinale : $noteFinale\n"
        s+= "isReussi : $isReussi\n"
        s+= "examDetail : $examDetail\n"
        return s
    }

    // Compares every shared and exam property one by one and returns false at the first mismatch;
    // two nulls count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A PostSeanceExamHorsCircu or any other AbstractPostSeance subtype never equals this
        // class, even when all shared fields match.
        if (other !is PostSeanceExam) return false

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
        if (noteFinale != other.noteFinale) return false
        if (isReussi != other.isReussi) return false
        if (examDetail != other.examDetail) return false

        return true
    }

    // Hashes the same fields as equals, in the same order, using the multiply-by-31 scheme with 0
    // for null, so objects that compare equal also hash equally.
    override fun hashCode(): Int {
        var result = numAutoecole?.hashCode() ?: 0
        // Int fields add their value directly: with numAutoecole null and entiteId 5, the running
        // result is 31 * 0 + 5 = 5.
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
        result = 31 * result + (noteFinale?.hashCode() ?: 0)
        result = 31 * result + (isReussi?.hashCode() ?: 0)
        result = 31 * result + (examDetail?.hashCode() ?: 0)
        // Every hashed property is a var, so changing one while the object is a HashMap key or
        // sits in a HashSet makes it unreachable there.
        return result
    }
}
