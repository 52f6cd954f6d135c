package com.beltavio.suivi_mobile.data.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Met à jour la date de synchro de l'auto-école entrante dans le repository
 *
 * @param derniereSynch la date au format texte qui sera mise en bdd téléphone
 * @param isParsial indique si la mise à jour est partielle
 */
suspend fun SynchEleveService.updateDateDerniereSynch(derniereSynch: String, isParsial: Boolean) = withContext(Dispatchers.Main) {
    // The observed date changes before the database write, and both run on the main dispatcher in
    // that order.
    SynchEleveService.dateDerniereSynchro.value = derniereSynch
    SynchEleveService.repository.updateInBddAutoecole(derniereSynch, isParsial)
}
