/*
 * Records the note for one objective in one seance and converts it to the GetBilanObjectif network
 * model.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import com.beltavio.suivi_mobile.data.network.model.get.GetBilanObjectif

data class BilanObjectifSeance(
    var objectifId: Int = 0,
    var seanceId: Int = 0,
    var note: Int = Notation.NON_RENSEIGNER.id
) {
    fun transformToGetBilanObjectif(): GetBilanObjectif {
        // NON_RENSEIGNER (-1), the default note, is sent as null rather than as a number.
        return GetBilanObjectif(
            objectifId,
            if (note == Notation.NON_RENSEIGNER.id) null else note
        )
    }

    enum class Notation(val id: Int) {
        ACQUIS(0),
        EN_COURS(1),
        NON_ACQUIS(2),
        NON_RENSEIGNER(-1)
    }
}
