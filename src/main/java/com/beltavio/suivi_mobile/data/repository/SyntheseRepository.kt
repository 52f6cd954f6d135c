/*
 * Reads numAutoecole, idEleve and currentPermis from ConfigSharePreference and passes them to the
 * DAO, which returns a map keyed by Int of SynoptiqueCompetenceObjectifNiveauDate values.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate

class SyntheseRepository(
    private val synoptiqueCompetenceDao: SynoptiqueCompetenceDao
) {

    suspend fun getMapSynoptiqueCompetenceWithObjectif(): Map<Int, SynoptiqueCompetenceObjectifNiveauDate> {
        // The !! throws a NullPointerException when numAutoecole is null, so it must be set before
        // this is called.
        val numAutoecole = ConfigSharePreference.numAutoecole!!
        val idEleve = ConfigSharePreference.idEleve

        // The arguments go in the order permis, eleve id, then numAutoecole, and the settings are
        // read again on every call rather than cached.
        return synoptiqueCompetenceDao.getMapSynoptiqueCompetenceObjectifNiveauDateByPermis(
            ConfigSharePreference.currentPermis,
            idEleve,
            numAutoecole
        )
    }

}
