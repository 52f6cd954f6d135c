/*
 * Pushes local seances to the remote server one at a time and records whether any of them failed.
 * For each seance it reads its drawings, objectives, competence notes and detail, trial and bilan
 * records from the repository. It builds a post payload with the trainer id and the driving-school
 * identity, sends it on the IO dispatcher, then processes the reply. The combined error flag goes
 * to updateHasSeanceToSaveDist at the end.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SynchEleveService.syncSeanceDist(listSeanceToSync: List<Seance>) {
    // One flag covers the whole batch: any failure sets it to true, and later successes never
    // reset it.
    var hasErrorSync = false
    // Without an autoecole record nothing is sent, and the flag that is reported stays false.
    val responseAutoecole = SynchEleveService.repository.getAutoecole()
    if (responseAutoecole != null) {

        listSeanceToSync.forEach {
            val idSeance = it.id
            val idEleve = it.eleveId
            val responseDessin = SynchEleveService.repository.getListDessinBySeanceId(idSeance)
            val responseObjSeance = SynchEleveService.repository.getCurrentListObjectifSeance(idEleve, idSeance)
            val responseNoteObjSeance = SynchEleveService.repository.getDetailNoteCompetenceBySeanceId(idSeance)
            val cepcDetailSeance = SynchEleveService.repository.getDetailSeanceBySeanceId(idSeance)
            val examHorsCircuDetailSeanceEssai = SynchEleveService.repository.getDetailSeanceEssaiBySeanceId(idSeance)
            val bilanDetailSeanceObjectif = SynchEleveService.repository.getDetailBilan(idSeance)
            // This call takes no seance id, yet it runs again on every iteration.
            val finalList = SynchEleveService.repository.getFinalListVerifSeanceAndRemoveUnCompletedNotes()
            val idFormateur = ConfigSharePreference.idFormateur
            // The school code joins prefix and number, so prefix "AE" and number 12 give "AE12".
            val post = it.transformToPostSeance(idFormateur, responseAutoecole.entiteId, "${responseAutoecole.prefix}${responseAutoecole.numAutoecole}",
                examHorsCircuDetailSeanceEssai,bilanDetailSeanceObjectif,cepcDetailSeance,finalList,responseNoteObjSeance,responseObjSeance,responseDessin )
            val res = withContext(Dispatchers.IO) {
                syncSeanceDistPostSeanceRequest(idEleve, post)
            }
            // A failed post does not stop the loop, so the remaining seances are still sent.
            if (res.type == EnumNetworkRequestDialog.SUCCESS_PASS) {
                val processedResponse =
                    withContext(Dispatchers.IO) {
                        syncSeanceDistDoResponsePostSeanceRequest(
                            idEleve,
                            idSeance,
                            res
                        )
                    }
                // A failed follow-up to a successful post marks an error; a post whose type
                // is not SUCCESS_PASS marks one as well.
                if (processedResponse.type != EnumNetworkRequestDialog.SUCCESS_PASS) {
                    hasErrorSync = true
                }
            } else {
                hasErrorSync = true
            }
        }
    }
    SynchEleveService.updateHasSeanceToSaveDist(hasErrorSync)
}
