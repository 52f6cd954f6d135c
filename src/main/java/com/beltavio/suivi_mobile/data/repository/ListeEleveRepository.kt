/*
 * Serves driving-school data for a student list: two LiveData streams opened once when the
 * repository is built, plus suspend calls that read students and sessions through the DAOs. The
 * school number from ConfigSharePreference must be set before construction, or the non-null
 * assertion throws.
 */
package com.beltavio.suivi_mobile.data.repository

import androidx.lifecycle.LiveData
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.getCurrentDay
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.CategoriePermisDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListeEleveRepository(
    private val autoecoleDao: AutoecoleDao,
    private val eleveDao: EleveDao,
    private val seanceDao: SeanceDao,
    private val categoriePermisDao: CategoriePermisDao
) {

    companion object {
        val TAG: String = ListeEleveRepository::class.java.simpleName
    }

    /**
     * The school number is read only once, at construction, so later changes to it do not
     * re-target this stream.
     */
    val autoecole: LiveData<Autoecole> = autoecoleDao.getLVAutoecole(ConfigSharePreference.numAutoecole!!)
    val listCategoriePermisEnable: LiveData<List<CategoriePermisEleve>> = categoriePermisDao.getListCategoriePermisEnable()

    /** Finalizes the sessions up to the current day and returns how many were updated. */
    suspend fun updateToFinalize(): Int {
        // The DAO update runs off the caller's thread, with the current day as the cutoff.
        val nbSeanceFinalize = withContext(Dispatchers.IO) {
            seanceDao.updateToFinalize(getCurrentDay())
        }
        return nbSeanceFinalize
    }

    suspend fun getListEleveMin(): List<EleveMinimal> = withContext(Dispatchers.IO) {
        // Unlike the autoecole stream above, this reads the school number again on each call.
        eleveDao.getListEleveMin(ConfigSharePreference.numAutoecole!!)
    }

    suspend fun hasSeanceNotFinalise(eleveId: Int): Boolean {
        // Any count of 1 or more gives true. No dispatcher switch is made, so the query runs in
        // the caller's context.
        return seanceDao.countNotFinalize(eleveId) > 0
    }


}
