/*
 * Keeps a learner's objective levels in step across the level and session tables, and reads
 * competence data for the current licence. Every identifier used comes from ConfigSharePreference
 * at call time, so it must be set before either method runs.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifNiveauDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifNiveauDate
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompetenceRepository(
    private val synoptiqueCompetenceDao: SynoptiqueCompetenceDao,
    private val synoptiqueObjectifNiveauDao: SynoptiqueObjectifNiveauDao,
    private val synoptiqueObjectifSeanceDao : SynoptiqueObjectifSeanceDao
) {

    suspend fun updateSynObjNiveauAndSeance(objectifNiveauDate : ObjectifNiveauDate){
        withContext(Dispatchers.Default){
            // The two records are built on the Default dispatcher. Both carry the same learner id,
            // and the session record also carries the current session id.
            val synyObjeNiv = objectifNiveauDate.transformToSynoptiqueObjectifNiveau(eleveId = ConfigSharePreference.idEleve)
            val synObjeSea = objectifNiveauDate.transformToSynoptiqueObjectifSeance(eleveId = ConfigSharePreference.idEleve,idSeance = ConfigSharePreference.idCurrentSeance)

            // Writes move to the IO dispatcher and run in sequence: the level row first, then the
            // session row. The session row goes through upsertOrDelete rather than a plain upsert.
            withContext(Dispatchers.IO){
                /*
                    (1) Update [sonptiqueObjectifNiveau]
                    (2) Update [synoptiqueObjectifSeance]*/

                synoptiqueObjectifNiveauDao.upsert(synyObjeNiv)
                synoptiqueObjectifSeanceDao.upsertOrDelete(synObjeSea)
            }
        }
    }

    suspend fun getMapSynoptiqueCompetenceWithObjectif() : Map<Int, SynoptiqueCompetenceObjectifNiveauDate> {
        return withContext(Dispatchers.IO){
            // The non-null assertion throws NullPointerException before any query runs if
            // numAutoecole has not been set. The result is a map keyed by Int.
            synoptiqueCompetenceDao.getMapSynoptiqueCompetenceObjectifNiveauDateByPermis(permisId = ConfigSharePreference.currentPermis,eleveId = ConfigSharePreference.idEleve, numAutoecole = ConfigSharePreference.numAutoecole!!)
        }
    }

    companion object{
        val TAG = this::class.java.simpleName
    }
}
