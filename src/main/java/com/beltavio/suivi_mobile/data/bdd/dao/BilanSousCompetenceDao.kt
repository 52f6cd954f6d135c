/*
 * Reads the sub-competences of one BilanCompetence, sorted by numero, each with its objectifs, in
 * a single transaction so that the parent and relation reads agree.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.BilanSousCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanSousCompetenceObjectifs

@Dao
abstract class BilanSousCompetenceDao: BaseDao<BilanSousCompetence>() {

    @Transaction
    @Query("SELECT * FROM BilanSousCompetence WHERE bilanCompetenceId = :competenceId ORDER BY numero")
    abstract fun getListBilanSousCompeteneceObjectifs(competenceId:Int): List<BilanSousCompetenceObjectifs>

}
