/*
 * Bundles a session's hour count with its objective entries and converts them either into entity
 * objects or into a network GetBilanDetail payload. The entity conversion rewrites each
 * objective's seanceId, so it changes the held objects in place.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.network.model.get.GetBilanDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetBilanObjectif

/** Classe d'échange de données à utiliser dans l'app */
data class BilanDetailSeanceObjectif(
        var seanceId: Int = 0,
        var nbHeure:String? = null,
        var pairIdLeconIdNomapad: String? = null,

        var listBilanObjectifSeance:List<BilanObjectifSeance> = listOf()
) {

    fun transformToBilanDetailSeanceObjectifSeance():Pair<BilanDetailSeance, List<BilanObjectifSeance>>{

        val bilanDetailSeance = BilanDetailSeance(
                seanceId = seanceId,
                nbHeure = nbHeure
        )

        // Mutates the held objects; the returned list is this same list, now tied to this session.
        listBilanObjectifSeance.forEach {
            it.seanceId = seanceId
        }

        return Pair(bilanDetailSeance,listBilanObjectifSeance)
    }

    fun transformToGetBilanDetail() : GetBilanDetail{
        val listObjectif = mutableListOf<GetBilanObjectif>()

        listBilanObjectifSeance.forEach {
            // Objectives keep their list order.
            listObjectif.add(it.transformToGetBilanObjectif())
        }

        return GetBilanDetail(
                nbHeure,listObjectif
        )
    }
}
