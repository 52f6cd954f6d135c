/*
 * Rewrites smartMoovVideoId on an eleve's permis B seances from (date, id) pairs: ids are cleared,
 * pair dates are matched to seance date ranges, then all seances are upserted; DAO calls run on
 * Dispatchers.IO.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.EnumDatePattern
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.extention.isBetween
import com.beltavio.suivi_mobile.core.extention.toDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SynchEleveRepository.updateInBddSmartMoov(
    eleveId: Int, listDateId: List<Pair<String, String>>
) {
    val listSeance = withContext(Dispatchers.IO) {
        seanceDao.getAllSeancesFromEleveIdAndPermis(eleveId, EnumPermis.B.id)
    }.toMutableList()

    // Seances that no pair matches therefore keep a null id after the upsert.
    listSeance.forEach { seance ->
        seance.smartMoovVideoId = null
    }

    listDateId.forEach{ pair ->
        // The search stops at the first seance that matches; seances whose dates cannot be parsed are skipped
        for (seance in listSeance) {
            val dateDebut = seance.dateDebut.toDate(EnumDatePattern.APP_COMPLETE.pattern)
                ?: continue
            val dateFin = seance.dateFin?.toDate(EnumDatePattern.APP_COMPLETE.pattern)
                ?: continue
            // An unparsable pair date drops that pair at the first seance whose own dates parse.
            val date = pair.first.toDate(EnumDatePattern.APP_COMPLETE.pattern)
                ?: break
            val bool = date.isBetween(dateDebut, dateFin)
            if(bool) {
                // A later pair that matches the same seance overwrites this id.
                seance.smartMoovVideoId = pair.second
                break
            }
        }
    }

    withContext(Dispatchers.IO){
        seanceDao.upsert(listSeance)
    }
}
