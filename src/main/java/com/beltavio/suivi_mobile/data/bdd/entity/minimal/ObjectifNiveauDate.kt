/*
 * Carries one objective of a competence with a level, a date and optional temporary level and
 * date, and reshapes it into the two synoptique entities by adding a student id and, for a
 * session, a session id. Both conversions keep only num, niveau, date and the temporary fields, so
 * competenceId, titre, description and ordre are dropped. toString and toLog only dump the fields
 * for inspection.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import android.util.Log

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance

data class ObjectifNiveauDate (
    var num : Int = 0,
    var competenceId : Int = 0,
    var titre : String = "",
    var description : String = "",
    var ordre : Int = 0,
    var niveau : Int = 0,
    var date : String = "",
    var dateTemp : String? = null,
    var niveauTemp : Int? = null
){
    fun transformToSynoptiqueObjectifNiveau(eleveId:Int) : SynoptiqueObjectifNiveau{
        // Arguments are positional, so this order must follow the SynoptiqueObjectifNiveau
        // constructor: num, student id, niveau, date, dateTemp, niveauTemp.
        return SynoptiqueObjectifNiveau(
            num,
            eleveId,
            niveau,
            date,
            dateTemp,
            niveauTemp
        )
    }
    fun transformToSynoptiqueObjectifSeance(eleveId:Int,idSeance:Int) : SynoptiqueObjectifSeance{
        // Unlike the level entity, niveau comes here after the two dates, and the session id comes
        // before the student id.
        return SynoptiqueObjectifSeance(
            num,
            idSeance,
            eleveId,
            date,
            dateTemp,
            niveau,
            niveauTemp
        )
    }
    override fun toString(): String {
        var result = ""
        result += "num : $num" + "\n"
        result += "competenceId : $competenceId" + "\n"
        result += "titre : $titre" + "\n"
        result += "description : $description" + "\n"
        result += "ordre : $ordre" + "\n"
        result += "niveau : $niveau" + "\n"
        result += "niveauTemp : $niveauTemp" + "\n"
        result += "date : $date" + "\n"
        result += "dateTemp : $dateTemp" + "\n"

        return result
    }

    fun toLog(prefix : String){
        val TAG = ObjectifCompetence::class.simpleName
        Log.e(TAG, prefix + "num : $num ${"\n"}")
        Log.e(TAG, prefix + "competenceId : $competenceId ${"\n"}")
        Log.e(TAG, prefix + "titre : $titre ${"\n"}")
        Log.e(TAG, prefix + "description : $description ${"\n"}")
        Log.e(TAG, prefix + "ordre : $ordre ${"\n"}")
        Log.e(TAG, prefix + "niveau : $niveau ${"\n"}")
        Log.e(TAG, prefix + "niveauTemp : $niveauTemp ${"\n"}")
        Log.e(TAG, prefix + "date : $date ${"\n"}")
        Log.e(TAG, prefix + "dateTemp : $dateTemp ${"\n"}")
    }
}
