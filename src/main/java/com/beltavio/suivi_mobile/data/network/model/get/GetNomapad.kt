/*
 * Gson model holding one integer level, which it can render as text or write to the Android error
 * log behind a caller-supplied prefix.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import android.util.Log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetNomapad(
    @Expose
    @SerializedName("niveau")
    var niveau: Int = 0
){

    override fun toString(): String {
        var str = ""
        str+="niveau : "+niveau.toString()+" \n"

        return str
    }

    fun toLog(prefix: String) {
        Log.e(GetNomapad::class.simpleName, prefix + "niveau : " + niveau.toString()+" \n")
    }
}
