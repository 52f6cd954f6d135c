/*
 * Lists the CEPC objectifs linked to a permis by joining PermisCepcObjectif, ordered by id. An
 * objectif linked twice appears twice.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif

@Dao
abstract class CepcObjectifDao: BaseDao<CepcObjectif>() {

    @Query("SELECT * FROM CepcObjectif INNER JOIN PermisCepcObjectif ON CepcObjectif.id = PermisCepcObjectif.cepcObjectifId WHERE permisId = :permisId ORDER BY id")
    abstract fun getAllCepcObjectif(permisId:Int): List<CepcObjectif>

}
