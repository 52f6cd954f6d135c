/*
 * Loads CEPC competences with their objectifs and can narrow each competence's objectif list to
 * those a permis links through PermisCepcObjectif. The map builder first fetches the allowed ids,
 * then filters in memory and keys the result by competence id.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.CepcCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcCompetenceObjectif

@Dao
abstract class CepcCompetenceDao: BaseDao<CepcCompetence>() {

    suspend fun getMapCepcCompetenceObjectifByPermisId(permisId: Int): Map<Int, CepcCompetenceObjectif> {
        val listCepcObjectifByPermisId = getCepcObjectifIdByPermisId(permisId)
        return getAllListCepcCompetence().map { cepcCompetence ->
            cepcCompetence.id to cepcCompetence.apply {
                listCepcObjectif = listCepcObjectif.filter { cepcObjectif ->
                    listCepcObjectifByPermisId.contains(cepcObjectif.id)
                }
            }
        }.toMap()
    }

    @Query("SELECT * FROM CepcCompetence ORDER BY id")
    abstract fun getAllCepcCompetence(): LiveData<List<CepcCompetence>>

    @Transaction
    @Query("SELECT * FROM CepcCompetence ORDER BY id")
    abstract fun getAllListCepcCompetence(): List<CepcCompetenceObjectif>

    @Query("SELECT id FROM CepcObjectif WHERE CepcObjectif.id IN (SELECT cepcObjectifId FROM PermisCepcObjectif Where permisId = :permisId)")
    abstract fun getCepcObjectifIdByPermisId(permisId: Int): List<Int>
}
