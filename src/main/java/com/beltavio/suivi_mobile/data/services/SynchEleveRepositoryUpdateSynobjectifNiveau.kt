/*
 * Recomputes the current niveau of each objectif for one eleve and saves it. The objectif list and
 * the eleve's seances are read on the IO dispatcher. The seances are filtered and ordered, then
 * folded into a map keyed by objectifId, where a later-dated seance replaces the stored one. The
 * whole map is passed to upsertSynObjNiveau in one call, also on IO.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.isFirstDateSupToSecondDate
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SynchEleveRepository.updateSynobjectifNiveau(eleveId: Int) {
    // Only each objectif's num is kept, as the set of objectifIds a seance may belong to.
    val listOfObjectifNum =
        withContext(Dispatchers.IO) {
            loadSynObjectif()
        }.map { objectifs ->
            objectifs.num
        }
    // The second sortedBy is stable, so each group keeps the first sort's string order; for
    // example dates "b", "", "a" become "a", "b", "".
    val allObjectifSeance = withContext(Dispatchers.IO) {
        // Seances whose objectifId is not the num of a listed objectif are dropped, and sorting by
        // date feeds the map the seances in date order, undated seances last.
        loadSynObjSeance(eleveId)
    }.filter {objectifSeances ->  listOfObjectifNum.contains(objectifSeances.objectifId) }.sortedBy { it.date }.sortedBy { it.date.isBlank() }
    // Keeps, per objectif, the niveau of the seance with the most recent date
    val listOfObjectifNiveauHashmap= mutableMapOf<Int, SynoptiqueObjectifNiveau>()
    // The first seance seen for an objectif always goes in; later ones replace it only through the
    // date check below.
    allObjectifSeance.forEach { currentSeance ->
        if (listOfObjectifNiveauHashmap.containsKey(currentSeance.objectifId)){
            // If the stored entry's date is null, the let block is skipped and the stored entry
            // stays.
            listOfObjectifNiveauHashmap[currentSeance.objectifId]?.date?.let {
                // A stored entry is replaced only when this helper returns true for the current
                // seance's date against the stored one.
                if(isFirstDateSupToSecondDate(
                        pFirstDate = currentSeance.date,
                        pSecondDate = it
                    )
                ){
                    val mySynObj= SynoptiqueObjectifNiveau(
                        objectifId = currentSeance.objectifId,
                        eleveId = eleveId,
                        niveau = currentSeance.niveau,
                        date = currentSeance.date,
                        dateTemp = currentSeance.dateTemp,
                        niveauTemp = currentSeance.niveauTemp
                    )
                    listOfObjectifNiveauHashmap.put(currentSeance.objectifId,mySynObj)
                }
            }

        }else{
            // The stored row copies the seance's niveau, date and temp fields, with eleveId taken
            // from the argument.
            val mySynObj= SynoptiqueObjectifNiveau(
                objectifId = currentSeance.objectifId,
                eleveId = eleveId,
                niveau = currentSeance.niveau,
                date = currentSeance.date,
                dateTemp = currentSeance.dateTemp,
                niveauTemp = currentSeance.niveauTemp
            )
            listOfObjectifNiveauHashmap.put(currentSeance.objectifId,mySynObj)
        }
    }
    // Runs once after the loop; the map is empty if no seance matched.
    withContext(Dispatchers.IO) {
        upsertSynObjNiveau(listOfObjectifNiveauHashmap)
    }
}
