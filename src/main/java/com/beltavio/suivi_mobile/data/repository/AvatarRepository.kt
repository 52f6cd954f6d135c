/*
 * Reads the Autoecole matching the numAutoecole stored in ConfigSharePreference and writes a new
 * avatar URL onto a stored student record. Both operations are suspend functions that go through
 * the DAOs.
 */
package com.beltavio.suivi_mobile.data.repository

import android.util.Log

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole

class AvatarRepository(
    private val autoecoleDao: AutoecoleDao,
    private val eleveDao: EleveDao
) {

    companion object {
        val TAG: String = AvatarRepository::class.java.simpleName

    }

    /**
     * Returns null without querying the DAO when no numAutoecole is stored.
     */
    suspend fun getCurrentAutoecole() : Autoecole? =
        if (ConfigSharePreference.numAutoecole == null) {
            null
        } else {
            autoecoleDao.getAutoecole(ConfigSharePreference.numAutoecole!!)
        }

    suspend fun updateAvatarEleve(url :String ,idEleve : Int){
        Log.e(TAG,url)

        // Loads the student, replaces only avatar, then upserts the whole entity, so its other
        // fields keep their stored values.
        eleveDao.getEleve2(idEleve, ).apply {
            avatar = url
            eleveDao.upsert(this)
        }
    }
}
