/*
 * Room DAO for verification themes, with no queries beyond what BaseDao provides.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao

import com.beltavio.suivi_mobile.data.bdd.entity.VerifTheme

@Dao
abstract class VerifThemeDao: BaseDao<VerifTheme>() {
}
