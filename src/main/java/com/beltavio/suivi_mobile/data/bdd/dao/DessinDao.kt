/*
 * Lists drawings that have no URL yet, either for an élève ordered by séance or for a single
 * séance, and passes drawing paths to ConfigImage so the files can be removed.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query
import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin

@Dao
abstract class DessinDao: BaseDao<Dessin>() {

    /**
     * A NULL URL and an empty URL both count as missing, so rows that already have a URL are left
     * out.
     */
    @Query("SELECT * FROM Dessin WHERE (URL IS NULL OR URL = '') AND eleveId = :eleveId ORDER BY seanceId")
    abstract fun getListDessinByEleveId(eleveId:Int): List<Dessin>

    @Query("SELECT * FROM Dessin WHERE (URL IS NULL OR URL = '') AND seanceId = :idSeance")
    abstract fun getListDessinBySeanceId(idSeance:Int): List<Dessin>

    // Removes the eleve's drawing files from the device
    fun deleteDessinInFichier(numAutoecole: String, eleveId: Int, listPath: List<String>) =
        ConfigImage.deleteListOfPathDessin(eleveId, listPath)
}
