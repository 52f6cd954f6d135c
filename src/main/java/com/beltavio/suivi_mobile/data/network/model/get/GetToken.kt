/*
 * Token response model. beginTime is not mapped from JSON and defaults to the creation time in
 * epoch seconds.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetToken(
        @SerializedName("access_token") @Expose var accessToken: String = "",
        @SerializedName("expires_in") @Expose var expiresIn: Int = 0,
        @SerializedName("state") @Expose var state: String = "",
        @SerializedName("token_type") @Expose var tokenType: String = "",
        @SerializedName("refresh_token") @Expose var refreshToken: String = "",
        var beginTime: Long = System.currentTimeMillis() / 1000L
) {
    fun isExpire(): Boolean {
        // For example, with beginTime 1000 and expiresIn 3600, the token counts as expired from
        // second 4601 onward.
        return System.currentTimeMillis() / 1000L > (beginTime + expiresIn)
    }

    fun isValid(): Boolean {
        // refreshToken is not checked, so a token without one can still be valid.
        return !(accessToken.isBlank() || expiresIn == 0 || state.isBlank() || tokenType.isBlank())
    }

}
