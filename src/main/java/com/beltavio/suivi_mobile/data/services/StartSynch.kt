/*
 * Runs one full sync pass, and only when SynchEleveService is in STOP and the network is
 * available. The state moves from RUN_TOKEN to RUN_SAVE, RUN_SYNCH_PARAM and RUN_SYNCH, and
 * progress text is posted at each step. A failed token refresh skips every step after it. At the
 * end the function cancels child coroutines, returns to STOP and resets the shared counters.
 */
package com.beltavio.suivi_mobile.data.services

import android.util.Log
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.ui.viewmodel.ListeEleveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.supervisorScope

suspend fun CoroutineScope.startSynch(listIdEleveAvatar: List<Pair<Int, String>>) {

    // Any state other than STOP means a run is under way, so an overlapping call returns at once.
    if ((SynchEleveService.currentState.value != SynchEleveService.STATE.STOP)
        || !ConfigApp.isNetworkAvailable())
        return

    val timeCurrentSynch = System.currentTimeMillis()

    SynchEleveService.updateCurrentState(SynchEleveService.STATE.RUN_TOKEN)
    // A new run starts with no error, so a run after a failed one can save its date again.
    SynchEleveService.isSynchError.postValue(false)

    SynchEleveService.textSync.postValue("Vérification...")

    val dateDerniereSynchro = SynchEleveService.repository.getDateDerniereSynchro() ?: ""
    val tokenRaffraichi: Boolean = SynchEleveService.refreshTokenAsync()
    if (!tokenRaffraichi) {
        SynchEleveService.updateIsSynchError()
        // The date read before the run is passed back, not a new one.
        SynchEleveService.updateDateDerniereSynch(dateDerniereSynchro, true)
    } else {
        //sauvegarde des seance avant de synchroniser avec la dist
        SynchEleveService.updateCurrentState(SynchEleveService.STATE.RUN_SAVE)
        SynchEleveService.textSync.postValue("Envoie...")
        SynchEleveService.getListSeanceToSync()?.let { SynchEleveService.syncSeanceDist(it) }

        //sauvegarde des paramétrages avant de synchroniser avec la dist
        SynchEleveService.updateCurrentState(SynchEleveService.STATE.RUN_SYNCH_PARAM)
        SynchEleveService.textSync.postValue("Paramétrage...")
        SynchEleveService.syncParametrageSynoptique()

        SynchEleveService.textSync.postValue("0 / 0 téléchargements\n0 / 0 enregistrements")
        SynchEleveService.updateCurrentState(SynchEleveService.STATE.RUN_SYNCH)

        supervisorScope {
            // The date is taken before the channel syncs start, so it marks when they began rather
            // than when they ended.
            val dateSynchro = getCurrentDateLocale("yyyy-MM-dd kk:mm:ss")
            val listIdEleve = listIdEleveAvatar.map { it.first }
            SynchEleveService.syncListEleveWithChannel(listIdEleve)
            SynchEleveService.syncListDessinWithChannel(listIdEleveAvatar)
            System.gc()

            // The value can be null, so anything other than false, whether true or null, counts as
            // an error.
            if (SynchEleveService.isSynchError.value != false) {
                SynchEleveService.updateDateDerniereSynch(dateDerniereSynchro, true)
            } else {
                SynchEleveService.updateDateDerniereSynch(dateSynchro, false)
            }
        }
    }

    Log.e(ListeEleveViewModel.TAG, "duration synch : ${System.currentTimeMillis() - timeCurrentSynch}")

    // This cancels child coroutines of the context before the state goes back to STOP.
    coroutineContext.cancelChildren()

    SynchEleveService.updateCurrentState(SynchEleveService.STATE.STOP)

    // The counters are cleared only after STOP, so the next run's progress starts from zero.
    SynchEleveService._countNbDL.set(0)
    SynchEleveService._countNbSave.set(0)
    SynchEleveService._countNbTotal = 0
    SynchEleveService._countNbDessin.set(0)

    // If idEleveToSyn is set, that eleve is synced only after the full run has ended.
    SynchEleveService.idEleveToSyn?.let { SynchEleveService.syncCurrentEleve(it) }
}
