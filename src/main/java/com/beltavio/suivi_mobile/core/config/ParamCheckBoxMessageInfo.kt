/*
 * Holds a map from an integer key to a flag, read and written by Gson under the snake_case JSON
 * name.
 */
package com.beltavio.suivi_mobile.core.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ParamCheckBoxMessageInfo(
    @Expose
    @SerializedName("is_formateur_check_smartmoov")
    var isFormateurCheckSmartmoov: Map<Int, Boolean> = mutableMapOf()

)
