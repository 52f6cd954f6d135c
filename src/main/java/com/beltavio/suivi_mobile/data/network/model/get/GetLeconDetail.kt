/*
 * Gson model of a lesson detail whose verifications are converted into local VerifSeance entities
 * tagged "seanceIdDist/nomapadId".
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetLeconDetail(
    @Expose
    @SerializedName("verifs")
    var listVerifs: MutableList<GetVerif>? = null,
) {
    /**
     * Verifications whose transform returns null are dropped, and an absent or fully dropped list
     * returns null, not an empty list.
     */
    fun transformToListVerifSeance(seanceIdDist: Int, nomapadId: String?): MutableList<VerifSeance>? {
        val list: MutableList<VerifSeance> = mutableListOf()
        listVerifs?.forEach {
            val v = it.transformToVerifSeance(null, "$seanceIdDist/$nomapadId")
            if (v != null) list.add(v)
        }
        if (list.isEmpty())
            return null
        else
            return list
    }
}
