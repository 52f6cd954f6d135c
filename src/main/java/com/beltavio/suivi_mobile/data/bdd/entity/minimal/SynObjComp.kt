/*
 * Holds an objective as seen inside a competence, with its order, level, date and temporary date
 * and level, and offers only text dumps of those fields.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import android.util.Log

data class SynObjComp (
    val objectifId : Int,
    val competenceId : Int,
    val ordreObjectif : Int,
    val niveau : Int = 0,
    val titreObjectif : String,
    val descriptionObjectif : String,
    val date : String? = "",
    var dateTemp : String?,
    var niveauTemp : Int?
){
    /**
     * Replaces the generated data class text with one "name : value" line per field, so a null
     * date or temporary value prints as null.
     */
    override fun toString(): String {
        var result = ""
        result += "objectifId : $objectifId" + "\n"
        result += "competenceId : $competenceId" + "\n"
        result += "ordreObjectif : $ordreObjectif" + "\n"
        result += "niveau : $niveau" + "\n"
        result += "titreObjectif : $titreObjectif" + "\n"
        result += "descriptionObjectif : $descriptionObjectif" + "\n"
        result += "date : $date" + "\n"
        result += "dateTemp : $dateTemp" + "\n"
        result += "niveauTemp : $niveauTemp" + "\n"

        return result
    }
    /**
     * Writes each field as its own error-level log entry that starts with prefix, in a different
     * order from toString, with competenceId first.
     */
    fun toLog(prefix : String){
        val TAG = ObjectifCompetence::class.simpleName
        Log.e(TAG, prefix + "competenceId : $competenceId ${"\n"}")
        Log.e(TAG, prefix + "ordreObjectif : $ordreObjectif ${"\n"}")
        Log.e(TAG, prefix + "objectifId : $objectifId ${"\n"}")
        Log.e(TAG, prefix + "niveau : $niveau ${"\n"}")
        Log.e(TAG, prefix + "titreObjectif : $titreObjectif ${"\n"}")
        Log.e(TAG, prefix + "descriptionObjectif : $descriptionObjectif ${"\n"}")
        Log.e(TAG, prefix + "date : $date ${"\n"}")
        Log.e(TAG, prefix + "dateTemp : $dateTemp ${"\n"}")
        Log.e(TAG, prefix + "niveauTemp : $niveauTemp ${"\n"}")
    }

}
