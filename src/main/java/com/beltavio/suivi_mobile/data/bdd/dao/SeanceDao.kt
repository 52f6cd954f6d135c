/*
 * Reads and updates séances: lists per élève and permis category with the newest dateSeance first,
 * either once or observed, plus the set waiting for sync and id lookups. Updates finalise séances
 * dated before a given day and stamp a modification date.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc

@Dao
abstract class SeanceDao: BaseDao<Seance>() {

    @Transaction
    @Query("SELECT * FROM Seance WHERE eleveId = :eleveId ORDER BY dateSeance DESC")
    abstract fun getAllSeancesFromEleveId(eleveId:Int): List<Seance>

    /**
     * Has the same name as the one-argument read, but filters by category and is observed. The
     * next method runs the same query once.
     */
    @Query("SELECT * FROM Seance WHERE eleveId = :eleveId AND categoriePermisId = :permisId ORDER BY dateSeance DESC")
    abstract fun getAllSeancesFromEleveId(eleveId:Int,permisId:Int): LiveData<List<Seance>>

    @Query("SELECT * FROM Seance WHERE eleveId = :eleveId AND categoriePermisId = :permisId ORDER BY dateSeance DESC")
    abstract fun getAllSeancesFromEleveIdAndPermis(eleveId:Int,permisId:Int): List<Seance>

    /**
     * Returns any one séance id for that élève and category. LIMIT 1 with no ORDER BY leaves which
     * one undefined.
     */
    @Query("SELECT id FROM Seance WHERE eleveId = :eleveId AND categoriePermisId = :permisId LIMIT 1")
    abstract fun getSeanceIdByEleveId(eleveId:Int,permisId:Int): Int

    /**
     * Picks the auto-école's unsynced séances (dateSynchroSeance null) that are either finalised
     * or deleted by the formateur. sign(version) reduces the version to -1, 0 or 1, so callers
     * only see its sign.
     */
    @Transaction
    @Query("SELECT id, numAutoecole, dateModificationSeance, dateSynchroSeance, dateSeance, duree, libelleSeanceType, nombreDessin, note, categoriePermisId, eleveId, seanceTypeId, estFinalisee, dateSuppressionSeance, suppressionParFormateur, sign(version) as version from Seance WHERE numAutoecole = :numAutoecole AND ((estFinalisee = 1 OR suppressionParFormateur=1) AND dateSynchroSeance is null)")
    abstract fun getListSeancesToSync(numAutoecole:String): List<Seance>

    /**
     * Matches either the server id or the local id, with nomapadId compared against id. Returns
     * null when neither matches.
     */
    @Query("SELECT id FROM Seance WHERE idDist = :idDist OR id = :nomapadId")
    abstract fun getIdSeance(idDist: Int, nomapadId: String): Int?

    @Query("DELETE FROM Seance WHERE id=:seanceId")
    abstract suspend fun deleteSeance(seanceId: Int)

    @Transaction
    @Query("SELECT * FROM Seance WHERE eleveId = :eleveId AND categoriePermisId = :permisId ORDER BY dateSeance DESC")
    abstract fun getListSeanceObjectifCepcFromEleveIdPermisId(eleveId: Int, permisId: Int): LiveData<List<SeanceObjectifCepc>>

    /**
     * dateSeance and day are compared as strings, so both need the same sortable format. Returns
     * the number of rows that were finalised.
     */
    @Query("UPDATE Seance SET estFinalisee = 1 WHERE id IN (SELECT id FROM Seance WHERE estFinalisee = 0 AND dateSeance < :day)")
    abstract fun updateToFinalize(day: String): Int

    @Query("SELECT count(*) FROM Seance WHERE estFinalisee = 0 AND eleveId = :eleveId")
    abstract fun countNotFinalize(eleveId: Int): Int

    @Query("UPDATE Seance SET dateModificationSeance = :dateUpdate WHERE id = :idSeance")
    abstract fun updateDateModificationSeance(idSeance: Int, dateUpdate: String)

}
