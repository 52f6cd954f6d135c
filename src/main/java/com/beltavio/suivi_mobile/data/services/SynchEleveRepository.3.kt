package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class SynchEleveRepository {

    // Compares the drawings stored for each seance of a pupil with those received and saves the differences.
    private suspend fun syncDessin(eleveId: Int, mapIdSeanceGetSeance: Map<Int, Pair<GetSeance, String>>?) {
        // A null or empty map returns before finishSync, so nothing is saved.
        if (mapIdSeanceGetSeance.isNullOrEmpty()) return

        val tempDessinList = mutableListOf<Dessin>()


        // Filtrer les séances avec dessins non vides
        val seancesAvecDessins = mapIdSeanceGetSeance
            .filterValues { (getSeance, _) -> !getSeance.dessin.isNullOrEmpty() }

        // Seances whose received list is null or empty are filtered out, so their local drawings
        // are never treated as stale here.
        for ((seanceId, pair) in seancesAvecDessins) {
            val (getSeance, _) = pair

            // Chargement local des dessins correspondants
            val dessinLocal =  withContext(Dispatchers.IO) {
                loadExistingDessins(
                    seanceId = seanceId,
                    tempDessinList = tempDessinList,
                    eleveId = eleveId
                )
            }


            // Matched drawings are removed from this copy; whatever remains is local but absent
            // from the received list.
            val dessinLocalMutable = dessinLocal.toMutableList()


            // Identification des dessins à ajouter
            getSeance.dessin!!.forEach { getDessin ->
                val correspondant =
                    dessinLocalMutable.firstOrNull { it.path == getDessin.url }

                if (correspondant == null) {
                    tempDessinList.add(Dessin(0, getDessin.url, seanceId))
                } else {
                    // Only the first match is removed, so duplicate local paths each need their
                    // own received url.
                    dessinLocalMutable.remove(correspondant)
                }
            }

            // New drawings alone skip this step and stay in tempDessinList until finishSync.
            if (dessinLocalMutable.isNotEmpty()) {

                supervisorScope {
                    removeStaleDessins(
                        foundDiff = dessinLocalMutable,
                        tempDessinList = tempDessinList,
                        eleveId = eleveId
                    )
                }
                withContext(Dispatchers.IO) {
                    saveNewDessins(
                        foundDiff = dessinLocalMutable,
                        tempDessinList = tempDessinList,
                        eleveId = eleveId
                    )
                }
            }


        }
        withContext(Dispatchers.IO) {
            finishSync(
                tempDessinList = tempDessinList
            )
        }

    }

}
