/*
 * Reads a permit's competences from Room, either raw or with their objectives attached, and builds
 * maps keyed by each competence's position. The first map sorts competences by id and numbers them
 * from 1. The second map numbers them from 0 and copies one pupil's levels, dates and objective
 * order from the AE_objectifSynCompetence rows onto each objective, then re-sorts the objectives.
 * Both map builders catch any exception, log it and return what they hold at that point, so
 * callers must treat an empty or short map as a possible failure.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynObjComp
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate

@Dao
abstract class SynoptiqueCompetenceDao: BaseDao<SynoptiqueCompetence>() {

    /**
     * Observable variant: the LiveData re-emits the list, sorted by nom, whenever the table
     * changes.
     */
    @Query("SELECT * FROM AE_synoptiqueCompetence WHERE permisId == :permisId ORDER BY nom ASC")
    abstract fun getListSynoptiqueCompetence(permisId: Int): LiveData<List<SynoptiqueCompetence>>

    @Query("SELECT * FROM AE_synoptiqueCompetence WHERE permisId == :permisId ORDER BY nom ASC")
    abstract fun getListSynoptiqueCompetence2(permisId: Int): List<SynoptiqueCompetence>

    @Transaction
    @Query("SELECT * FROM AE_synoptiqueCompetence WHERE permisId == :permisId ORDER BY nom ASC")
    abstract fun getListSynoptiqueCompetenceObjectifByPermis(permisId: Int): List<SynoptiqueCompetenceObjectif>

    @Transaction
    @Query("SELECT * FROM AE_synoptiqueCompetence WHERE permisId == :permisId ORDER BY nom ASC")
    abstract fun getListSynoptiqueCompetenceObjectifNiveauDateByPermis(permisId: Int): List<SynoptiqueCompetenceObjectifNiveauDate>

    /**
     * The nom ordering from the query is discarded: the list is re-sorted by id and each
     * competence's ordre is set from its index, e.g. ids 7, 3, 5 become 3→1, 5→2, 7→3, and the map
     * is keyed by those ordre values.
     */
    suspend fun getMapSynoptiqueCompetenceObjectifByPermis(
        permisId: Int,
        eleveId: Int,
        numAutoecole: String,

    ): Map<Int, SynoptiqueCompetenceObjectif> {
        var map: Map<Int, SynoptiqueCompetenceObjectif> = emptyMap()
        try {
            val listSynCompObj = getListSynoptiqueCompetenceObjectifByPermis(permisId).sortedBy { it.id }
            // Competences are keyed by their 1-based position once sorted by id
            listSynCompObj.forEachIndexed { index, comp ->
                comp.ordre = index + 1
            }
            // The map is assigned only after every step succeeds, so any exception above leaves
            // the empty map to be returned.
            map = listSynCompObj.map { Pair(it.ordre, it) }.toMap()
        } catch (e: Exception) {
            Log.e("SynoptiqueCompetenceDao", "getListSynoptiqueCompetenceWithObjectifByPermis : ${e.message}" )

        }
        return map
    }

    @Query("Select * from AE_objectifSynCompetence where eleveId=:eleveId and numAutoecole=:numAutoecole and permisId=:permisId")
    abstract fun getListObjectifCompetenceByEleveIdNumAEPermisId(eleveId: Int, numAutoecole: String, permisId: Int): List<SynObjComp>

    /**
     * Unlike the Objectif variant, ordre here starts at 0, so ids 7, 3, 5 give keys 0, 1, 2.
     * Entries are added one by one, so an exception part-way returns the competences already
     * added.
     */
    suspend fun getMapSynoptiqueCompetenceObjectifNiveauDateByPermis(
        permisId: Int,
        eleveId: Int,
        numAutoecole: String,

        ): MutableMap<Int, SynoptiqueCompetenceObjectifNiveauDate> {
        var map: MutableMap<Int, SynoptiqueCompetenceObjectifNiveauDate> = mutableMapOf()
        try {
            val listObjCompetence = getListObjectifCompetenceByEleveIdNumAEPermisId(eleveId, numAutoecole, permisId)
            // If two records share an objectifId, associateBy keeps the last one.
            val mapObjCompetence: Map<Int, SynObjComp> = listObjCompetence.associateBy { it.objectifId }

            val listSynCompObj = getListSynoptiqueCompetenceObjectifNiveauDateByPermis(permisId).sortedBy { it.id }
            listSynCompObj.forEachIndexed { index, comp ->
                comp.ordre = index
                // Copy the pupil's level and dates onto each objective of the competence
                comp.listSynoptiqueObjectif.forEach { obj ->
                    val objComp = mapObjCompetence[obj.num]
                    if (objComp != null) {
                        // A null stored date becomes an empty string.
                        obj.date = objComp.date?:""
                        obj.dateTemp = objComp.dateTemp
                        obj.niveau = objComp.niveau
                        obj.niveauTemp = objComp.niveauTemp
                        obj.ordre = objComp.ordreObjectif
                    }
                }

                // The sort runs after the merge, so objectives follow the pupil record's
                // ordreObjectif where one exists.
                comp.listSynoptiqueObjectif = comp.listSynoptiqueObjectif.sortedBy { it.ordre }

                map[comp.ordre] = comp
            }

        } catch (e: Exception) {
            Log.e("SynoptiqueCompetenceDao", "getMapSynoptiqueCompetenceObjectifNiveauDateByPermis : ${e.message}" )

        }
        return map
    }

}
