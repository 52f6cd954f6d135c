/*
 * Holds the seance fields shared by every subclass and lets Gson write them under snake_case JSON
 * keys. Subclasses pass their values up through this constructor and add their own payload. Every
 * property is nullable and defaults to null.
 */
package com.beltavio.suivi_mobile.data.network.model.post

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class AbstractPostSeance(
    @SerializedName("num_autoecole")
    @Expose
    open var numAutoecole: String? = null,

    @SerializedName("entite_id")
    @Expose
    open var entiteId: Int? = null,

    @SerializedName("date_debut")
    @Expose
    open var dateDebut: String? = null,

    @SerializedName("date_fin")
    @Expose
    open var dateFin: String? = null,

    @SerializedName("dessin")
    @Expose
    open var dessin: List<String>? = null,

    @SerializedName("observation")
    @Expose
    open var observation: String? = null,

    @SerializedName("formateur_id")
    @Expose
    open var formateurId: Int? = null,

    @SerializedName("formateur")
    @Expose
    open var formateur: String? = null,

    @SerializedName("evaluation_type_id")
    @Expose
    open var evaluationTypeId: Int? = null,

    @SerializedName("evaluation_type_parent_id")
    @Expose
    open var evaluationTypeParentId: Int? = null,

    @SerializedName("eleve_id")
    @Expose
    open var eleveId: Int? = null
) {

    /**
     * Builds a multi-line text by appending one label and value per line. Null properties print as
     * "null", and the dessin list prints in bracketed form, for example [a, b].
     */
    override fun toString(): String {
        var result = ""
        result += "num_autoecole : $numAutoecole\n"
        result += "entite_id : $entiteId\n"
        result += "date_debut : $dateDebut\n"
        result += "dateFin $dateFin\n"
        result += "dessin : $dessin\n"
        result += "observation : $observation\n"
        result += "formateur_id : $formateurId\n"
        result += "formateur : $formateur\n"
        result += "evaluation_type_id : $evaluationTypeId\n"
        result += "eleve_id : $eleveId\n"
        return result
    }
}
