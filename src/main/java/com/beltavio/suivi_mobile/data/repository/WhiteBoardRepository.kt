/*
 * Stores the path of a whiteboard drawing for a session and reports success as a Boolean instead
 * of throwing.
 */
package com.beltavio.suivi_mobile.data.repository

import android.util.Log
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin

class WhiteBoardRepository(
    private val dessinDao: DessinDao
) {
    suspend fun saveDessin(path: String, idSeance: Int): Boolean {
        return try {
            dessinDao.upsert(Dessin(path = path, seanceId = idSeance))
            true
        } catch (e: Exception) {
            Log.e(TAG, "${e.message}")
            false
        }
    }

    companion object {
        val TAG: String = this::class.java.simpleName
    }
}
