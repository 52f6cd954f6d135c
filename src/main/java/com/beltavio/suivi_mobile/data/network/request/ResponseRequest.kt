/*
 * Bundles an optional Retrofit response with a dialog type and an optional description, where the
 * type defaults to UNKNOW.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog

import retrofit2.Response

data class ResponseRequest<T>(
    var response: Response<T>? = null,
    var type: EnumNetworkRequestDialog = EnumNetworkRequestDialog.UNKNOW,
    var description: String? = null
)
