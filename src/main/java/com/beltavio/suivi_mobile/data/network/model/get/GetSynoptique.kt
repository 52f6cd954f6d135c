/*
 * Network model of one competence and its objectives. It converts into the database entities
 * SynoptiqueCompetence and SynoptiqueObjectif, which are linked through num. toLog dumps every
 * field, nesting into the objectives.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import android.util.Log

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetSynoptique(
    @SerializedName("num") @Expose
    var num: Int = -1,
    @SerializedName("titre") @Expose
    var titre: String = "",
    @SerializedName("tab_permis") @Expose
    var tabPermisId: MutableList<Int>?,
    @SerializedName("description") @Expose
    var description: String = "",
    @SerializedName("pourcentage") @Expose
    var pourcentage: Int = -1,
    @SerializedName("objectifs") @Expose
    var objectifs: MutableList<GetObjectif>? = null
) {
    fun transformToSynoptiqueCompetence(): SynoptiqueCompetence {
        // Only the first permis id is kept, so [3, 5] gives 3. A null or empty list falls back to
        // 6. titre and pourcentage are not carried over.
        val permisId = tabPermisId?.firstOrNull() ?: 6
        return SynoptiqueCompetence(num, description, permisId)
    }

    fun transformToListeSynoptiqueObjectif(): MutableList<SynoptiqueObjectif> {
        val tmpListSynoptiqueObjectif = mutableListOf<SynoptiqueObjectif>()
        objectifs?.forEach {
            // Each objective receives this competence's num as its parent key.
            tmpListSynoptiqueObjectif.add(it.transformToSynoptiqueObjectif(num))
        }
        // The result is always a mutable list, and it is empty when objectifs is null or empty.
        return tmpListSynoptiqueObjectif.ifEmpty {
            mutableListOf()
        }
    }

    /**
     * Logs at error level with the given prefix. Each objective is logged with one extra tab of
     * indentation.
     */
    fun toLog(prefix: String) {
        val tag = GetSynoptique::class.simpleName
        Log.e(tag, prefix + "num : " + this.num + " \n")
        Log.e(tag, prefix + "titre : " + this.titre + " \n")
        Log.e(tag, prefix + "tabPermisId : { ")
        tabPermisId?.forEach {
            Log.e(tag, prefix + it + ", ")
        }
        Log.e(tag, prefix + "description : " + this.description + " \n")
        Log.e(tag, prefix + "pourcentage : " + this.pourcentage + " \n")
        Log.e(tag, prefix + "objectifs :  {\n ")
        objectifs?.forEach {
            it.toLog(prefix + "\t")
        }
        Log.e(tag, prefix + "}\n")
    }
}
