/*
 * Declares no query of its own, so ConfigSynoptiqueObjectif rows go through BaseDao.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import com.beltavio.suivi_mobile.data.bdd.entity.ConfigSynoptiqueObjectif

@Dao
abstract class ConfigSynoptiqueObjectifDao: BaseDao<ConfigSynoptiqueObjectif>() {

}
