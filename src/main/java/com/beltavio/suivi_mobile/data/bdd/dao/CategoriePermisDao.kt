/*
 * Lists the active permis categories as LiveData for observers.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.CategoriePermis
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve

@Dao
abstract class CategoriePermisDao: BaseDao<CategoriePermis>() {

    /**
     * The computed ordre column is 1 for id 3 and 0 for any other id, so category 3 sorts after
     * all the others.
     */
    @Query("SELECT numAutoecole, id, libelle, actif, CASE id when 3 then 1 else 0 end ordre FROM CategoriePermis WHERE actif = 1 ORDER BY ordre")
    abstract fun getListCategoriePermisEnable(): LiveData<List<CategoriePermisEleve>>

}
