/*
 * Loads the current session's VerifSeance rows on the IO dispatcher, splits them by
 * needToRemove(), calls deleteWhereQRIdDiff with the seanceId and qrId of each flagged row, then
 * returns the rows that were not flagged.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Récupérer les VerifSeance de la séance courante, supprimer celles à retirer
// et renvoyer les autres (null si aucune)
suspend fun SynchEleveRepository.getFinalListVerifSeanceAndRemoveUnCompletedNotes(): List<VerifSeance>? {
    val listVerifSeance = withContext(Dispatchers.IO) {
        verifSeanceDao.getListVerifSeance(ConfigSharePreference.idCurrentSeance)
    }
    val verifSeancesToRemove = mutableListOf<VerifSeance>()
    val verifSeancesToNotRemove = mutableListOf<VerifSeance>()

    for (verifSeance in listVerifSeance) {
        if(verifSeance.needToRemove()) {
            verifSeancesToRemove.add(verifSeance)
        } else {
            verifSeancesToNotRemove.add(verifSeance)
        }
    }

    // Each flagged row gets its own DAO call on IO, in list order; no call runs when nothing is
    // flagged.
    for (verifSeanceToRemove in verifSeancesToRemove) {
        withContext(Dispatchers.IO) {
            verifSeanceDao.deleteWhereQRIdDiff(verifSeanceToRemove.seanceId, verifSeanceToRemove.qrId)
        }
    }

    // An empty kept list gives null, so three rows that are all flagged return null rather than an
    // empty list.
    return if(verifSeancesToNotRemove.isNotEmpty()) verifSeancesToNotRemove else null
}
