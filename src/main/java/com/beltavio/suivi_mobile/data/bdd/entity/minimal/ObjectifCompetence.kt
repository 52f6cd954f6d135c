/*
 * Holds one objective of a competence for a given student: its fixed data, its saved level and
 * date, and a pending level and date in the mutable niveauTemp and dateTemp. The conversion
 * methods copy these values into the two stored synoptique records, adding the student id and, for
 * the session record, the session id. The network form sends only the objective id and one level.
 * toString and toLog dump every field for debugging.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import android.util.Log

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.network.model.get.GetObjectifSeance

/**
 * Representation de la jointure competence  => objectif
 * enrichie du niveau actuel de l'objectif pour un eleve donné
 * (Synoptique)
 */
data class ObjectifCompetence(
    val objectifId : Int,
    val competenceId : Int,
    val ordreObjectif : Int,
    val niveau  : Int = 0,
    val titreObjectif : String,
    val descriptionObjectif : String,
    val date : String? = "",
    var dateTemp : String?,
    var niveauTemp : Int?
){
    /**
     * Keeps niveau and niveauTemp side by side and turns a null date into an empty string, like
     * the session variant below.
     */
    fun transformToSynoptiqueObjectifNiveau(eleveId : Int) : SynoptiqueObjectifNiveau =
        SynoptiqueObjectifNiveau(
            objectifId = objectifId,eleveId = eleveId, niveau = niveau,
            date = date ?: "" , dateTemp = dateTemp, niveauTemp = niveauTemp
        )

    /**
     * niveau is passed on, so the starting level is kept beside the pending niveauTemp. A
     * null date becomes an empty string.
     */
    fun transformToSynoptiqueObjectifSeance(eleveId : Int, idSeance : Int) : SynoptiqueObjectifSeance =
        SynoptiqueObjectifSeance(
            objectifId = objectifId, seanceId = idSeance, eleveId = eleveId, date = date ?: "" ,
            dateTemp = dateTemp,niveau =  niveau, niveauTemp = niveauTemp
        )

    /**
     * The pending level wins when set: with niveau 2 and niveauTemp 3 the call sends 3, and with
     * niveauTemp null it sends 2.
     */
    fun transformToGetObjectifSeance() : GetObjectifSeance =
        GetObjectifSeance(
            objectifId = objectifId , niveau = niveauTemp ?: niveau
        )

    /**
     * Puts one field per line, each ended by a newline; a null date, dateTemp or niveauTemp prints
     * as "null".
     */
    override fun toString(): String {
        var toReturn = ""
        toReturn += "objectifId : ${objectifId.toString()}\n"
        toReturn += "competenceId : ${competenceId.toString()}\n"
        toReturn += "ordreObjectif : ${ordreObjectif.toString()}\n"
        toReturn += "niveau : ${niveau.toString()}\n"
        toReturn += "titreObjectif : ${titreObjectif.toString()}\n"
        toReturn += "descriptionObjectif : ${descriptionObjectif.toString()}\n"
        toReturn += "date : ${date}\n"
        toReturn += "dateTemp : ${dateTemp}\n"
        toReturn += "niveauTemp : ${niveauTemp}\n"

        return  toReturn
    }

    /**
     * Logs each field as its own entry at error level, tagged with the class's simple name, with
     * prefix in front of each field label; competenceId comes first here, unlike in toString.
     */
    fun toLog(prefix : String) {
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}competenceId : ${competenceId.toString()} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}ordreObjectif : ${ordreObjectif.toString()} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}objectifId : ${objectifId.toString()} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}niveau : ${niveau.toString()} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}titreObjectif : ${titreObjectif.toString()} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}descriptionObjectif : ${descriptionObjectif.toString()} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}date : ${date} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}dateTemp : ${dateTemp} \n")
        Log.e(ObjectifCompetence::class.simpleName,"${prefix}niveauTemp : ${niveauTemp} \n")
    }
}
