package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce

object SynchEleveService {

    internal suspend fun syncListEleveWithChannel(listEleveId: List<Int>) = withContext(Dispatchers.IO) {
        // Jobs des 50 consommateurs du canal
        val jobs = mutableListOf<Job>()

        updateNbEleveTotal(listEleveId.size)
        val deferreds = produce {
            listEleveId.sortedBy { it }.forEach { id ->
                // Synchroniser d'abord l'élève courant s'il y en a un
                idEleveToSyn?.let { syncCurrentEleve(it) }
                send(
                    getEleveNetworkAsync(id)
                )
            }
        }
        // Fifty consumers share one channel, so each deferred is awaited by exactly one of them.
        // If one consumer throws, consumeEach cancels the channel for all.
        repeat(50) {
            jobs.add(
                launch(Dispatchers.Default) {
                    deferreds.consumeEach {
                        val resultat = it.await()
                        updateNbEleveDlAndUpdated(true)
                        when(resultat.second.type) {
                            EnumNetworkRequestDialog.SUCCESS_PASS -> {
                                setSaveEleveInDB(resultat.first, resultat.second)
                            }
                            else -> updateIsSynchError()
                        }
                    }
                }
            )
        }
        // Returns once the producer has sent every id and the consumers have drained the channel.
        // An empty list finishes at once.
        jobs.joinAll()
        jobs.clear()
        // Synchroniser l'élève courant s'il y en a un
        idEleveToSyn?.let { syncCurrentEleve(it) }
    }
}
