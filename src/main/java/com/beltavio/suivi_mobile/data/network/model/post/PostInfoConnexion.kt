/*
 * Carries the app version, device and OS version for Gson; the non-null String defaults mean all
 * three keys are always written.
 */
package com.beltavio.suivi_mobile.data.network.model.post

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostInfoConnexion(
    @SerializedName("product_version")
    @Expose
    var productVersion: String = "",

    @SerializedName("device")
    @Expose
    var device: String = "",

    @SerializedName("os_version")
    @Expose
    var osVersion: String = ""
)
