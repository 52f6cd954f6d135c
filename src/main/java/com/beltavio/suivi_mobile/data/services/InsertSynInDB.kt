/*
 * Keeps only the downloaded synoptiques whose first permit id is A1, A2 or B, and turns each one
 * into a competence row plus objective and per-school order rows. It writes them through the
 * repository's three DAOs on the IO dispatcher.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.data.bdd.entity.ConfigSynoptiqueObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif
import com.beltavio.suivi_mobile.data.network.model.get.GetSynoptique
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertSynInDB(synchEleveRepository: SynchEleveRepository, listGetSynoptique: List<GetSynoptique>){
    // Stops with no writes when no auto-école number is stored, because every config row is keyed
    // by it.
    val numAutoEcole = ConfigSharePreference.numAutoecole ?: return
    val listSynoptiqueFiltered = listGetSynoptique.filter {
        val getSynoptique = it
        getSynoptique.tabPermisId?.let {
            // Only index 0 is checked, so a list like [B, C] is kept.
            it[0] == EnumPermis.A1.id || it[0] == EnumPermis.A2.id || it[0] == EnumPermis.B.id
        } ?: false
    }.toMutableList()

    // Returns before any DAO access when the filter keeps nothing.
    if(listSynoptiqueFiltered.isEmpty()) return
    val listSynCompToUpsert = arrayListOf<SynoptiqueCompetence>()
    val listConfSynToUpsert = arrayListOf<ConfigSynoptiqueObjectif>()
    val listSynObjToUpsert = arrayListOf<SynoptiqueObjectif>()

    listSynoptiqueFiltered.forEach { getSynoptique ->
        val numPermis = getSynoptique.tabPermisId?.get(0) ?: return@forEach

        listSynCompToUpsert.add(
            SynoptiqueCompetence(
                getSynoptique.num,
                getSynoptique.description,
                numPermis
            )
        )

        getSynoptique.objectifs?.forEach {
            // An ordre of -1 falls back to the numeric title: titre "3" gives order 3, while ordre
            // 5 stays 5. In the fallback case a non-numeric titre makes toInt throw
            // NumberFormatException.
            val newOrder = if (it.ordre == -1) it.titre.toInt() else it.ordre
            listConfSynToUpsert.add(ConfigSynoptiqueObjectif(numAutoEcole, it.num, newOrder))
            listSynObjToUpsert.add(SynoptiqueObjectif(it.num, getSynoptique.num, it.titre, it.description))
        }
        // insert Synoptique in DB local
        withContext(Dispatchers.IO) {
            synchEleveRepository.synoptiqueCompetenceDao.upsert(listSynCompToUpsert)
            synchEleveRepository.synoptiqueObjectifDao.upsert(listSynObjToUpsert)
            synchEleveRepository.configSynoptiqueObjectifDao.upsert(listConfSynToUpsert)
        }
    }
}
