/*
 * Gson-mapped wrapper whose "parametrage_synoptique" key holds the list of GetSynoptique entries.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetParametrageSynoptique(
    @SerializedName("parametrage_synoptique")
    @Expose val listSynoptique: List<GetSynoptique>
)
