package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ElevePermisEleveExpert

@Dao
abstract class EleveDao: BaseDao<Eleve>() {

    @Transaction
    @Query("SELECT * FROM Eleve WHERE numAutoecole = :numAutoecole")
    abstract fun getListEleve(numAutoecole:String): List<Eleve>

    @Query("SELECT id, nom, prenom, sourceAvatar FROM Eleve WHERE numAutoecole = :numAutoecole")
    abstract fun getListEleveMin(numAutoecole:String): List<EleveMinimal>

    @Transaction
    @Query("SELECT * FROM Eleve WHERE id = :idEleve")
    abstract fun getEleve(idEleve:Int): LiveData<ElevePermisEleveExpert>

    @Query("SELECT * FROM Eleve WHERE id = :idEleve LIMIT 1")
    abstract fun getEleve2(idEleve:Int): Eleve

    @Query("DELETE FROM Eleve WHERE id = :eleveId")
    abstract suspend fun deleteEleve(eleveId:Int)

    @Query("UPDATE Eleve SET sourceAvatar = :url WHERE id = :eleveId")
    abstract suspend fun updateAvatar(eleveId:Int,url:String)

    /**
     * Writes the downloaded eleves and their permis and returns the eleves of the auto-école as
     * they were in db before. An eleve already in db keeps its sync date and its local picture.
     */
    suspend fun insertList(numAutoecole: String, listEleve: List<Eleve>, listPermisEleve: List<PermisEleve>): List<Eleve> {
        val listEleveDb = getListEleve(numAutoecole)
        listEleve.forEach { eleve ->
            listEleveDb.find { it.id == eleve.id }?.let {
                eleve.dateDerniereSyncro = it.dateDerniereSyncro
                if (!Regex("http").containsMatchIn(it.avatar)) eleve.avatar = it.avatar
            }
        }
        upsert(listEleve)
        insertPermisEleve(listPermisEleve)
        return listEleveDb
    }

    // Every eleve of the auto-école with its permis rows
    fun getAllForbidden(numAutoecole: String): List<EleveMinimal> = getListEleveMin(numAutoecole)

    // Paths of the eleve's drawings, to be read before the eleve is removed
    @Query("SELECT DESSIN.PATH FROM DESSIN INNER JOIN SEANCE ON SEANCE.ID = DESSIN.SEANCE_ID INNER JOIN ELEVE ON ELEVE.ID = SEANCE.ELEVE_ID WHERE ELEVE.NUM_AUTOECOLE = :numAutoecole AND ELEVE.ID = :eleveId")
    abstract fun getSourceRessourceFromId(numAutoecole: String, eleveId: Int): List<String>

    // An eleve the server no longer sends is removed from db
    suspend fun updateIsDeletedInBdd(numAutoecole: String, eleveId: Int) = deleteEleve(eleveId)

    // Removes the permis of each (permisId, eleveId) pair
    suspend fun resetForbiddenValue(numAutoecole: String, listPermisIdEleveId: List<Pair<Int, Int>>) {
        listPermisIdEleveId.forEach { deletePermisEleve(it.first, it.second) }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPermisEleve(listPermisEleve: List<PermisEleve>)

    @Query("DELETE FROM PERMIS_ELEVE WHERE PERMIS_ID = :permisId AND ELEVE_ID = :eleveId")
    abstract suspend fun deletePermisEleve(permisId: Int, eleveId: Int)
}
