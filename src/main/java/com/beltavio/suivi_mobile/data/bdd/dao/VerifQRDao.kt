/*
 * Room DAO for QR verification checks: fetches one check by id or lists the checks whose active
 * flag is 1.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query

import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR

@Dao
abstract class VerifQRDao: BaseDao<VerifQR>() {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM AE_verifQR where id = :id")
    abstract fun getVerif(id: Int): VerifQR?

    @Query("SELECT * FROM AE_verifQR where active = 1")
    abstract fun getAllVerif(): List<VerifQR>

}
