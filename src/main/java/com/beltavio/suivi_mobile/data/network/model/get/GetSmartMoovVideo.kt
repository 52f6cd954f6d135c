/*
 * Gson-mapped video record whose transformDateId reformats the date into the app's complete
 * pattern and pairs it with the id, returning null when either is missing or any step throws.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.EnumDatePattern
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetSmartMoovVideo(
    @SerializedName("id")
    @Expose val id: String?,
    @SerializedName("date")
    @Expose val date: String?,
    @SerializedName("url")
    @Expose val url: String?
){

    fun transformDateId(): Pair<String,String>?{
        return try {
            val date = date?.let {
                // When this flag is set, the raw date is parsed as it is with the SMARTMOOV
                // pattern; otherwise the colon in the offset is removed first.
                if (ConfigApp.isDatePatternCharXExist){
                    convertDateLocale(it,
                        EnumDatePattern.SMARTMOOV.pattern,
                        EnumDatePattern.APP_COMPLETE.pattern
                    )
                }else{
                    // For example "...+02:00" becomes "...+0200"; a date without '+' makes
                    // dateTab[1] throw, which the catch turns into null.
                    val dateTab = it.split("+")
                    convertDateLocale(dateTab[0]+"+"+dateTab[1].replace(":",""),
                        EnumDatePattern.SMARTMOOV_TRANSFORM.pattern,
                        EnumDatePattern.APP_COMPLETE.pattern
                    )
                }
            }
            // A null date, an empty converted date or a null id all give null.
            if (date.isNullOrEmpty() || id == null){
                return null
            }
            return Pair(date,id)
        }catch (e: java.lang.Exception){
            null
        }
    }

    override fun toString(): String {
        var text = "{\n"
        text+="id : $id\n"
        text+="date : $date\n"
        text+="url : $url\n"
        text+="}\n"
        return text
    }
}
