/*
 * Carries the shared seance fields plus a list of GetObjectifSeance entries and one
 * GetLeconDetail, and hands every shared field to the AbstractPostSeance constructor. Equality and
 * hashing cover all thirteen constructor properties. The text form adds only the objectif entries
 * to the parent's text.
 */
package com.beltavio.suivi_mobile.data.network.model.post

import com.beltavio.suivi_mobile.data.network.model.get.GetLeconDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetObjectifSeance
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostSeanceLecon(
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
    @SerializedName("objectif")
    var objectif: List<GetObjectifSeance>? = null,

    @Expose
    @SerializedName("detail")
    var examDetail: GetLeconDetail? = null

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
    // Appends the parent's text, then an "objectif : " header line, then one "<entry> : " line per
    // objective. A null list leaves only the header, and examDetail is not printed.
    override fun toString(): String {
        return buildString {
            append(super.toString())
            append("objectif : \n")
            objectif?.forEach { objectif -> run { append("$objectif : \n") } }
        }
    }

    // Checks identity first as a shortcut, then requires the same class. It then compares the same
    // thirteen properties that hashCode mixes, so equal objects always hash alike; lists match
    // element by element through List equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostSeanceLecon) return false
        return numAutoecole == other.numAutoecole && entiteId == other.entiteId
                && dateDebut == other.dateDebut && dateFin == other.dateFin
                && dessin == other.dessin && observation == other.observation
                && formateurId == other.formateurId && formateur == other.formateur
                && evaluationTypeId == other.evaluationTypeId
                && evaluationTypeParentId == other.evaluationTypeParentId
                && eleveId == other.eleveId && objectif == other.objectif
                && examDetail == other.examDetail
    }

    // Calling hashCode() on a nullable value yields 0 for null, so no null checks are needed, and
    // Int arithmetic wraps silently on overflow. Example: with only eleveId = 5 set, the result is
    // 0 through evaluationTypeParentId, 5 after eleveId, 31*5 = 155 after objectif, then 31*155 =
    // 4805 after examDetail.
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
        result = 31 * result + objectif.hashCode()
        result = 31 * result + examDetail.hashCode()
        return result
    }
}
