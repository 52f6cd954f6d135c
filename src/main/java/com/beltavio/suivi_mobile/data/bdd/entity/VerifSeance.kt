/*
 * Holds a session's three optional marks and converts them into a network GetVerif payload.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import com.beltavio.suivi_mobile.data.network.model.get.GetVerif

data class VerifSeance(
        var seanceId: Int = 0,
        var qrId: Int = 0,
        var noteVIVE: Boolean? = null,
        var noteSR: Boolean? = null,
        var notePS: Boolean? = null,
        var pairIdLeconIdNomapad: String? = null
) {

    fun transformToGetVerif(): GetVerif? {
        // Null only when all three marks are unset; any single mark yields a GetVerif.
        return if (noteVIVE == null && noteSR == null && notePS == null) {
            // Nothing to transform
            null
        } else {
            GetVerif(qrId, noteVIVE, noteSR, notePS)
        }
    }
}
