/*
 * Gson model for an objective with its display order, title, description and nested nomapad level.
 * Its three transform methods split one decoded objective into separate entities: the objective
 * text tied to a competence, its display order keyed by numAutoecole, and a per-student level
 * record seeded from nomapad.niveau.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import android.util.Log

import com.beltavio.suivi_mobile.data.bdd.entity.ConfigSynoptiqueObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetObjectif(
    @Expose
    @SerializedName("num")
    var num : Int = -1, //ID objectif
    @Expose
    @SerializedName("ordre")
    var ordre : Int = -1, //ordre d'affichage
    @Expose
    @SerializedName("titre")
    var titre : String = "", //Nom de l'objectif
    @Expose
    @SerializedName("description")
    var description: String = "", //Description de l'objectif
    @Expose
    @SerializedName("nomapad")
    var nomapad : GetNomapad = GetNomapad() //Niveau NOMAPAD
){

    /**
     * Drops ordre and nomapad, and takes the competence id from the caller because this model has
     * no field for it.
     */
    fun transformToSynoptiqueObjectif(competenceId: Int): SynoptiqueObjectif {
        return SynoptiqueObjectif(
            num = num,
            competenceId = competenceId,
            titre = titre,
            description = description
        )
    }

    /**
     * Keeps only num and ordre, so the display order is stored apart from the objective text, once
     * for each numAutoecole.
     */
    fun transformToConfigSynoptiqueObjectif(numAutoecole: String): ConfigSynoptiqueObjectif {
        return ConfigSynoptiqueObjectif(
            numAutoecole = numAutoecole,
            num = num,
            ordre = ordre
        )
    }

    /**
     * The level comes from the nested nomapad. date starts empty, and niveauTemp and dateTemp
     * start null.
     */
    fun transformToConfigSynoptiqueNiveau(eleveId: Int): SynoptiqueObjectifNiveau {
        return SynoptiqueObjectifNiveau(
            objectifId = num,
            eleveId = eleveId,
            niveau = nomapad.niveau,
            date = "",
            niveauTemp = null,
            dateTemp = null
        )
    }

    /**
     * Logs every field at error level, then logs the nested nomapad with an extra tab so its lines
     * appear indented between the braces.
     */
    fun toLog(prefix: String) {
        Log.e(GetObjectif::class.simpleName, prefix + "num : " + num.toString()+" \n")
        Log.e(GetObjectif::class.simpleName, prefix + "ordre : " + ordre.toString()+" \n")
        Log.e(GetObjectif::class.simpleName, prefix + "titre : " + titre.toString()+" \n")
        Log.e(GetObjectif::class.simpleName, prefix + "description : " + description.toString()+" \n")
        Log.e(GetObjectif::class.simpleName, prefix + "nomapad : { \n")
        nomapad.toLog(prefix+"\t")
        Log.e(GetObjectif::class.simpleName, prefix + "}\n")
    }

}
