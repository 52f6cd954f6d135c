/*
 * Holds the same objective and level data as ObjectifCompetence for one session, adding seanceId.
 * Here date cannot be null and defaults to an empty string. Only dateTemp and niveauTemp are
 * mutable.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

/**
 * Representation de la jointure competence - objectifs - seance
 * pour un eleve donné (Seance)
 */
data class ObjectifCompetenceSeance(
    val objectifId : Int,
    val competenceId : Int,
    val seanceId : Int,
    val ordreObjectif : Int,
    val niveau  : Int = 0,
    val titreObjectif : String,
    val descriptionObjectif : String,
    val date : String = "",
    var dateTemp : String?,
    var niveauTemp : Int?
){
    /**
     * Joins all fields on a single line with " | " between them and ends with one newline, so
     * several rows can be printed one after another.
     */
    override fun toString(): String {
        var toReturn = ""
        toReturn += "objectifId : ${objectifId.toString()} | "
        toReturn += "competenceId : ${competenceId.toString()} | "
        toReturn += "seanceId : ${seanceId.toString()} | "
        toReturn += "ordreObjectif : ${ordreObjectif.toString()} | "
        toReturn += "niveau : ${niveau.toString()} | "
        toReturn += "titreObjectif : ${titreObjectif.toString()} | "
        toReturn += "descriptionObjectif : ${descriptionObjectif.toString()} | "
        toReturn += "date : ${date.toString()} | "
        toReturn += "dateTemp : ${dateTemp} | "
        toReturn += "niveauTemp : ${niveauTemp}\n"

        return toReturn
    }
}
