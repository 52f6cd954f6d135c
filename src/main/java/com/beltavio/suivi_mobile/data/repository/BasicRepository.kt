/*
 * Looks up the Autoecole for the numAutoecole held in ConfigSharePreference through AutoecoleDao.
 */
package com.beltavio.suivi_mobile.data.repository

import android.util.Log

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole

class BasicRepository(
    private val autoecoleDao: AutoecoleDao
) {

    companion object {
        val TAG = BasicRepository::class.java.simpleName

    }

    /**
     * Yields null when no numAutoecole is stored; otherwise it yields the DAO result, which may
     * itself be null.
     */
    suspend fun getCurrentAutoecole(): Autoecole? =
        if (ConfigSharePreference.numAutoecole == null) {
            null
        } else {
            autoecoleDao.getAutoecole(ConfigSharePreference.numAutoecole!!)
        }

    suspend fun updatePage(url: String, idEleve: Int?) {
        Log.e(TAG, url)
    }

}
