/*
 * Runs DAO queries against the app's real Room database under Robolectric. Each test opens the
 * database in setUp, and resetApp closes it afterwards. The helpers build minimal rows: a school,
 * a student attached to a school number, and a lesson of type 3. Every DAO call goes through io,
 * off the main thread. The tests cover three rules: which sessions get finalised and then selected
 * for sync, how a server student list merges with stored students, and how insert differs from
 * upsert on session checks.
 */
package com.beltavio.suivi_mobile.data.bdd.dao

import com.beltavio.stubs.keystore.AndroidKeyStoreStandIn
import com.beltavio.suivi_mobile.openDatabase
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.Adresse
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Cerfa
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The DAO rules the login, session and synchronisation jobs rest on, on the app's own database. */
@RunWith(RobolectricTestRunner::class)
class DaoRulesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    private lateinit var db: RoomDatabaseManager

    @Before fun open() {
        db = openDatabase()
    }

    @After fun tearDown() = resetApp()

    /** Room refuses queries on the main thread. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun school(num: String) =
        Autoecole(num, "AE", 1, dateDerniereSynchro = null, isPartielSynchro = null, isExamBlancCountLikeLecon = false)

    /**
     * The num argument is a school number. The tests insert the matching school before these
     * students.
     */
    private fun eleve(id: Int, num: String, nom: String = "Nom$id", avatar: String = "", dateSync: String? = null) =
        Eleve(id, 0, nom, "Prenom", "2000-01-01", "", "", "", avatar, "", false, null, num, dateSync, "",
            Adresse(), Cerfa("", false, false, false, "B"))

    /** A lesson (type 3, offered for permit B = 6). */
    private fun seance(eleveId: Int, dateDebut: String, finalise: Boolean = false, sent: Boolean = false) =
        Seance(0, null, null, eleveId, null, dateDebut, null, "", formateur = "F", couleur = "#000000",
            evaluationTypeId = 3, etapeId = null, leconDuree = 1f, smartMoovVideoId = null,
            isFinalise = finalise, isSaveDist = sent)

    @Test
    fun syncSendsTheSessionsOfTheSchoolFinalisedBeforeTodayAndNotYetSent() = io {
        db.autoecoleDao().insert(listOf(school("AE1"), school("AE2")))
        db.eleveDao().insert(listOf(eleve(1, "AE1"), eleve(2, "AE2")))
        val seanceDao = db.seanceDao()
        // Id 0 lets Room assign the key. insert returns the new row id as a Long, which is kept to
        // compare with the query results.
        val yesterday = seanceDao.insert(seance(1, "2020-01-01 10:00:00")).toInt()
        // Starts on 2020-01-02, the cut-off day passed below, so it must stay unfinalised.
        val today = seanceDao.insert(seance(1, "2020-01-02 09:00:00")).toInt()
        // Already finalised and sent, so it must not come back in the sync list.
        seanceDao.insert(seance(1, "2019-12-31 10:00:00", finalise = true, sent = true))
        // A session of student 2, who belongs to school AE2, so it must not appear in AE1's list.
        seanceDao.insert(seance(2, "2020-01-01 10:00:00"))

        // Finalises the sessions that start before the given day. The session starting on that day
        // stays open.
        seanceDao.updateToFinalize("2020-01-02")

        // Only the 2020-01-02 session of student 1 is still open.
        assertEquals(1, seanceDao.countNotFinalize(1))
        // The open session is found for student 1 under permit 6, the permit that lesson type 3 is
        // offered for.
        assertEquals(today, seanceDao.getSeanceIdByEleveId(1, 6))
        // Only the session that the call above finalised is returned. The one already sent and
        // student 2's are excluded.
        assertEquals(listOf(yesterday), seanceDao.getListSeancesToSync("AE1").map { it.id })
    }

    @Test
    fun studentListFromTheServerKeepsTheStoredSyncDateAndLocalPicture() = io {
        db.autoecoleDao().insert(school("AE1"))
        val eleveDao = db.eleveDao()
        eleveDao.insert(listOf(eleve(1, "AE1", avatar = "/local/1.png", dateSync = "2020-01-01"),
            eleve(2, "AE1", avatar = "http://old/2.png", dateSync = "2020-02-02")))

        // insertList returns the students that were already stored before the merge: 1 and 2, but
        // not the new student 3.
        val before = eleveDao.insertList("AE1",
            listOf(eleve(1, "AE1", nom = "Renamed", avatar = "http://server/1.png"),
                eleve(2, "AE1", avatar = "http://server/2.png"), eleve(3, "AE1")),
            listOf(PermisEleve(6, 3, true, "2h")))

        assertEquals(listOf(1, 2), before.map { it.id }.sorted())
        val stored = eleveDao.getListEleve("AE1").associateBy { it.id }
        assertEquals(setOf(1, 2, 3), stored.keys)
        // For student 1 the server's name wins, but the local avatar path and the stored sync date
        // are kept over the server's values.
        assertEquals(listOf("Renamed", "/local/1.png", "2020-01-01"),
            stored.getValue(1).run { listOf(nom, avatar, dateDerniereSyncro) })
        // Student 2 had a remote URL, so the server's new URL replaces it, while the stored sync
        // date is still kept.
        assertEquals(listOf("http://server/2.png", "2020-02-02"),
            stored.getValue(2).run { listOf(avatar, dateDerniereSyncro) })
        // The permit rows passed with the list are stored as well.
        assertEquals(PermisEleve(6, 3, true, "2h"), db.permisEleveDao().getPermisEleve(6, 3))
    }

    @Test
    fun insertLeavesAStoredRowAloneAndUpsertOverwritesIt() = io {
        db.autoecoleDao().insert(school("AE1"))
        db.eleveDao().insert(eleve(1, "AE1"))
        val seanceId = db.seanceDao().insert(seance(1, "2020-01-01 10:00:00")).toInt()
        val verifSeanceDao = db.verifSeanceDao()
        // The pair (seanceId, qrId 1) is what the next insert and the upsert match on.
        verifSeanceDao.insert(VerifSeance(seanceId, 1, noteVIVE = true))

        // -1 is what Room returns for a row ignored on conflict, and the stored note must be left
        // as true.
        assertEquals(-1L, verifSeanceDao.insert(VerifSeance(seanceId, 1, noteVIVE = false)))
        assertEquals(listOf(VerifSeance(seanceId, 1, noteVIVE = true)), verifSeanceDao.getListVerifSeance(seanceId))

        // upsert overwrites the stored row for qrId 1 and adds a new row for qrId 2.
        verifSeanceDao.upsert(listOf(VerifSeance(seanceId, 1, noteVIVE = false, noteSR = true), VerifSeance(seanceId, 2)))
        // Sorted by qrId, since the test does not rely on the query's order.
        assertEquals(listOf(VerifSeance(seanceId, 1, noteVIVE = false, noteSR = true), VerifSeance(seanceId, 2)),
            verifSeanceDao.getListVerifSeance(seanceId).sortedBy { it.qrId })
    }
}
