/*
 * Room DAO linking verification checks to sessions. It deletes links, counts them for a session
 * and lists the active checks attached to one session or to all of a pupil's sessions, ordered by
 * theme order then check order.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import androidx.room.Dao
import androidx.room.Query

import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance

@Dao
abstract class VerifSeanceDao : BaseDao<VerifSeance>() {

    /**
     * Removes only the link between this session and this check.
     */
    @Query("DELETE FROM AE_verifSeance WHERE seanceId = :seanceId and verifQRId = :qrId")
    abstract suspend fun delete(seanceId: Int, qrId: Int)

    /**
     * Keeps at most the link to qrId for the session and deletes every other check linked to it.
     */
    @Query("Delete FROM AE_verifSeance WHERE seanceId = :seanceId and verifQRId != :qrId")
    abstract suspend fun deleteWhereQRIdDiff(seanceId: Int, qrId: Int)

    /**
     * Counts links whether or not the linked check is active.
     */
    @Query("SELECT count(*) FROM AE_verifSeance WHERE seanceId = :seanceId")
    abstract fun nbOfVerifSeanceSe(seanceId: Int): Int

    /**
     * The subquery limits the links to this session. The inner joins drop checks that are
     * inactive, have no matching theme or are not linked to the session.
     */
    @Query(
        "SELECT * FROM AE_verifQR " +
                "INNER join AE_theme ON AE_verifQR.themeId = " +
                "AE_theme.num and AE_verifQR.active = 1 " +
                "INNER JOIN (SELECT * FROM AE_verifSeance WHERE seanceId = :seanceId) AS AE_verifSeance ON " +
                "AE_verifQR.id = AE_verifSeance.verifQRId " +
                "ORDER BY AE_theme.ordre, AE_verifQR.ordre"
    )
    abstract fun getListVerifQRSeance(seanceId: Int): List<VerifQRSeance>

    /**
     * The cross join pairs each check with each of the pupil's sessions, and the join on verifQRId
     * and seanceId = AE_seance.num keeps only recorded links. A check recorded on three sessions
     * therefore yields three rows, each with that session's id and date.
     */
    @Query(
        "SELECT AE_verifQR.*, AE_verifSeance.seanceId, AE_verifSeance.date FROM AE_verifQR " +
                "cross join (SELECT * FROM (Select * from AE_seance where eleveId = :eleveId) AS AE_seance) AS AE_seance " +
                "INNER JOIN `AE_verifSeance` on " +
                "AE_verifQR.id = AE_verifSeance.verifQRId and AE_verifSeance.seanceId = AE_seance.num " +
                "INNER join AE_theme ON AE_verifQR.themeId = " +
                "AE_theme.num where AE_verifQR.active = 1 ORDER BY AE_theme.ordre, AE_verifQR.ordre"
    )
    abstract fun getListVerifQRSeanceByEleveId(eleveId: Int): List<VerifQRSeance>

    /**
     * Returns raw links, including those whose check is inactive.
     */
    @Query("SELECT * FROM AE_verifSeance WHERE seanceId = :seanceId")
    abstract fun getListVerifSeance(seanceId: Int): List<VerifSeance>
}
