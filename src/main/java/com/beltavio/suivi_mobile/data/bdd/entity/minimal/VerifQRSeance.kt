/*
 * Ties a VerifQR record to a session and QR id, with three nullable boolean notes.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR

data class VerifQRSeance(
    var seanceId: Int = 0,
    var qrId: Int = 0,
    var noteVIVE: Boolean? = null,
    var noteSR: Boolean? = null,
    var notePS: Boolean? = null,
    var verifQR: VerifQR
)
