/*
 * Gson-mapped error body with a single nullable message that defaults to null.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetSmartMoovError(
    @SerializedName("message")
    @Expose var message: String?=null
)
