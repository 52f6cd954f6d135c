/*
 * Gson model pairing an objective id with a level, both defaulting to -1 when absent.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetObjectifSeance(
        @Expose
        @SerializedName("objectif_id")
        var objectifId : Int = -1,
        @Expose
        @SerializedName("niveau")
        var niveau : Int = -1
    ){

    override fun toString(): String {
        // This calls Any's toString, which gives the class name and hash rather than the
        // data-class form, so the output starts with that.
        var str = super.toString()
        str+="objectifId : "+ objectifId.toString() +"\n"
        str+="niveau : "+ niveau.toString() +"\n"
        return str
    }
}
