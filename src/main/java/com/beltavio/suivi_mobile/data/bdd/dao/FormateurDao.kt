/*
 * Looks up formateurs by login and password, or by id in minimal form, and writes one through
 * upsert.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.FormateurMinimal

@Dao
abstract class FormateurDao: BaseDao<Formateur>() {

    /**
     * The return type is nullable: it is null when no row matches both numeroFormateur and mdp.
     */
    @Query("SELECT * FROM Formateur WHERE numeroFormateur = :login AND mdp = :password LIMIT 1")
    abstract fun getFormateur(login:String, password:String): Formateur?

    @Query("SELECT id,nom,prenom FROM Formateur WHERE id = :idFormateur")
    abstract fun getFormateurMinimal(idFormateur: Int): FormateurMinimal?

    suspend fun insertOne(formateur: Formateur) = upsert(formateur)
}
