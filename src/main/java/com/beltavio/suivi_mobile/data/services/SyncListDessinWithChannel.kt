/*
 * Runs drawing and avatar sync for each (id, avatar) pair off the main thread. A producer feeds
 * pairs through a channel, syncing the current student before each send when an id is set. Worker
 * coroutines then run setDessin and setAvatarSync concurrently per pair, and a final student sync
 * follows once every worker ends.
 */
package com.beltavio.suivi_mobile.data.services

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce

internal suspend fun SynchEleveService.syncListDessinWithChannel( listAvatar: List<Pair<Int, String>>) = withContext(Dispatchers.IO) {
    SynchEleveService.updateCurrentState(SynchEleveService.STATE.RUN_DESSIN)

    val listJobSave = arrayListOf<Job>()

    // produce defaults to no buffer, so each send waits until a worker takes the pair.
    val listChannel =produce<Pair<Int, String>> {
        listAvatar.forEach { pair->
            val idEleve = SynchEleveService.idEleveToSyn

            if (idEleve != null) {
                SynchEleveService.syncCurrentEleve(idEleve)
            }

            send(pair)
        }
    }

    // 50 workers share the channel; each cancels it once it is consumed or has failed
    repeat(50){
        listJobSave.add(launch(Dispatchers.Default) {
            listChannel.consumeEach { pair ->
                val (id, avatar) = pair

                //set dessin jeune
                val jobSetDessin = launch { SynchEleveService.setDessin(id) }

                //set Avatar
                val jobSetAvatar = launch { SynchEleveService.setAvatarSync(avatar, id) }

                // The worker takes its next pair only after both calls have finished.
                jobSetDessin.join()
                jobSetAvatar.join()
            }
        })
    }

    // Workers end once the producer closes the channel after its last pair.
    listJobSave.joinAll()

    listJobSave.clear()

    val id= SynchEleveService.idEleveToSyn ?: return@withContext

    SynchEleveService.syncCurrentEleve(id)

}
