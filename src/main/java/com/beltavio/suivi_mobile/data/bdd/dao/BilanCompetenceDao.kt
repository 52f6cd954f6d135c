/*
 * Reads BilanCompetence rows, either as a plain list in table order or, sorted by numero, joined
 * with their sub-competences as observed LiveData.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.BilanCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanCompetenceSousCompetences

@Dao
abstract class BilanCompetenceDao: BaseDao<BilanCompetence>() {

    @Query("SELECT * FROM BilanCompetence")
    abstract fun getListBilanCompetences(): List<BilanCompetence>

    @Transaction
    @Query("SELECT * FROM BilanCompetence ORDER BY numero")
    abstract fun getAllListBilanCompetenceSousCompetences(): LiveData<List<BilanCompetenceSousCompetences>>

}
