/*
 * Provides a pupil's sessions, synoptic competences and competence reviews as LiveData, and
 * supplies maps of competence objectives keyed by id when asked. The LiveData queries take the
 * pupil and permit from ConfigSharePreference once, at construction. The suspend map getters
 * instead read the current values on each call, so they follow later changes to those settings.
 */
package com.beltavio.suivi_mobile.data.repository

import androidx.lifecycle.LiveData

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.BilanCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanCompetenceSousCompetences
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcCompetenceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectif

/**
 * seanceDao is a plain constructor parameter rather than a property, and it is used only to build
 * listSeanceObjectifCepc.
 */
class HistoricRepository (
    seanceDao: SeanceDao,
    private val synoptiqueCompetenceDao : SynoptiqueCompetenceDao,
    private val cepcCompetenceDao: CepcCompetenceDao,
    private val bilanCompetenceDao: BilanCompetenceDao
) {
    //PERMIS/////////////////////////////////////////////////////////////////////////////////////
    val listSeanceObjectifCepc  : LiveData<List<SeanceObjectifCepc>> =
        seanceDao.getListSeanceObjectifCepcFromEleveIdPermisId(ConfigSharePreference.idEleve, ConfigSharePreference.currentPermis)

    val listSynoptiqueCompetence : LiveData<List<SynoptiqueCompetence>> =
        synoptiqueCompetenceDao.getListSynoptiqueCompetence(ConfigSharePreference.currentPermis)

    /**
     * Unlike the other two lists, this one is not filtered by pupil or permit.
     */
    val listBilanCompetenceSousCompetences : LiveData<List<BilanCompetenceSousCompetences>> =
        bilanCompetenceDao.getAllListBilanCompetenceSousCompetences()

    suspend fun getMapCepcCompetenceObjectifByPermisId() : Map<Int,CepcCompetenceObjectif>{
        return cepcCompetenceDao.getMapCepcCompetenceObjectifByPermisId(ConfigSharePreference.currentPermis)
    }

    /**
     * numAutoecole must be set whenever this is called, since the !! throws otherwise.
     */
    suspend fun getMapSynoptiqueCompetenceWithObjectif() : Map<Int, SynoptiqueCompetenceObjectif> =
        synoptiqueCompetenceDao.getMapSynoptiqueCompetenceObjectifByPermis(ConfigSharePreference.currentPermis,ConfigSharePreference.idEleve,ConfigSharePreference.numAutoecole!!)
}
