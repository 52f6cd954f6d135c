/*
 * Reads one Autoecole row by numAutoecole, either once or as LiveData that emits again when the
 * table changes. It can also read single columns: the date of the last start-up sync, or
 * seuilGeneral for one permis category.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole

@Dao
abstract class AutoecoleDao: BaseDao<Autoecole>() {

    @Query("SELECT * FROM Autoecole WHERE numAutoecole = :numAutoecole LIMIT 1")
    abstract fun getAutoecole(numAutoecole:String): Autoecole

    @Query("SELECT * FROM Autoecole WHERE numAutoecole = :numAutoecole LIMIT 1")
    abstract fun getLVAutoecole(numAutoecole:String): LiveData<Autoecole>

    @Query("SELECT dateDerniereSynchroDemarrage FROM Autoecole WHERE numAutoecole = :numAutoecole LIMIT 1")
    abstract fun getDateDerniereSynchro(numAutoecole:String): String

    /**
     * The category is also filtered, and there is no LIMIT, so when several rows match, Room hands
     * the first one to the LiveData.
     */
    @Query("SELECT seuilGeneral FROM Autoecole WHERE numAutoecole = :numAutoecole AND categoriePermisId = :categoriePermis")
    abstract fun getSeuilAutoecole(numAutoecole:String, categoriePermis:Int): LiveData<Float>
}
