package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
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
}
