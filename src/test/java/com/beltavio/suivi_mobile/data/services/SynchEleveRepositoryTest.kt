/*
 * Exercises the merge of one student's server sessions into the local database. Each sync call
 * fetches student 12's sessions from the stub server and passes them to the service repository's
 * insertSeancesAndEvalDepart, the same path the full synchronisation runs. The stub server is
 * started once for the class. onServer is the JSON array the stub serves, so tests change the
 * server's state by adding, removing or editing its objects between syncs. Local results are read
 * back keyed by observation text, so each test gives its sessions distinct observations.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.openDatabase
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.Adresse
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Cerfa
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.network.request.GetEleveStatRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The merge of a student's server sessions into the local ones, as each student's synchronisation runs it. */
@RunWith(RobolectricTestRunner::class)
class SynchEleveRepositoryTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
    }

    private lateinit var db: RoomDatabaseManager
    /**
     * A getter, so each read reaches the current server instance. Changes to the returned array
     * are what the next request receives.
     */
    private val onServer get() = server.server.sessionsOf(12)

    @Before fun setUp() {
        // Opens the database as the app does, lets the reference data go in, and stores student 12 of school 0042.
        db = openDatabase()
        io {
            db.autoecoleDao().insert(Autoecole("0042", "AE", 1, dateDerniereSynchro = null, isPartielSynchro = null, isExamBlancCountLikeLecon = false))
            db.eleveDao().insert(Eleve(12, 0, "DURAND", "Alice", "2005-03-14", "", "", "", "", "", true, null, "0042", null, "",
                Adresse(), Cerfa("", false, false, false, "B")))
        }
        // The server rule lives for the whole class, so sessions left by an earlier test are
        // removed here.
        while (onServer.size() > 0) onServer.remove(0)
    }

    @After fun tearDown() = resetApp()

    /** Room refuses queries on the main thread. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * dateModification defaults to one fixed value. A session therefore counts as changed only
     * when a test sets a later one.
     */
    private fun lecon(id: Int, dateDebut: String, observation: String, dateModification: String = "2024-05-01 12:00:00") =
        JsonParser.parseString("""{"lecon_id":$id,"nomapad_id":"S$id","date_debut":"$dateDebut","date_fin":"$dateDebut",
            "observation":"$observation","formateur":"MARTIN Paul","evaluation_type_id":7,"dessin":[],
            "date_ajout":"2024-05-01 12:00:00","date_modification":"$dateModification"}""").asJsonObject

    /** A session kept on this device only, never sent. */
    private fun insertLocal(dateDebut: String, observation: String, dateFin: String? = dateDebut) = io {
        // Returns the Room row id, so a test can check that the merge kept it.
        db.seanceDao().insert(Seance(idDist = null, idNomapad = null, eleveId = 12, evaluationId = null, dateDebut = dateDebut,
            dateFin = dateFin, observation = observation, formateur = "MARTIN Paul", couleur = "#1565C0", evaluationTypeId = 7,
            etapeId = null, leconDuree = 1f, smartMoovVideoId = null, isFinalise = true, isSaveDist = false)).toInt()
    }

    /** The student's step of the full synchronisation: fetch its sessions from the server and store them. */
    private fun sync() = io {
        val response = GetEleveStatRequest.getRequest(12)
        // Any result other than SUCCESS_PASS fails the test here, before the local state is
        // checked.
        assertEquals(EnumNetworkRequestDialog.SUCCESS_PASS,
            GetEleveStatRequest.doResponseProcessing(response, 12, SynchEleveService.repository::insertSeancesAndEvalDepart).type)
    }

    /**
     * associateBy keeps only the last session for each observation, which is why observations must
     * be distinct within a test.
     */
    private fun local() = io { db.seanceDao().getAllSeancesFromEleveId(12) }.associateBy { it.observation }

    @Test
    fun aLocalSessionWithoutIdsTakesTheServerSessionOfTheSameStartAndIncompleteEntriesAreIgnored() {
        val localId = insertLocal("2024-05-03 10:00:00", "Sur l'appareil")
        // Same start as the local session, so the merge gives the local row this server id and
        // nomapad id instead of adding a copy.
        onServer.add(lecon(101, "2024-05-03 10:00:00", "Envoyée"))
        onServer.add(lecon(102, "2024-05-02 10:00:00", "Nouvelle"))
        // Has no nomapad_id, so this entry must be skipped entirely.
        onServer.add(lecon(103, "2024-05-01 10:00:00", "Sans nomapad").apply { remove("nomapad_id") })

        sync()

        val seances = local()
        assertEquals(setOf("Envoyée", "Nouvelle"), seances.keys)
        val matched = seances.getValue("Envoyée")
        // The local row id is kept, and the row gains the server's ids and is marked as sent.
        assertEquals(listOf<Any?>(localId, 101, "S101", true), listOf(matched.id, matched.idDist, matched.idNomapad, matched.isSaveDist))
        assertEquals(102, seances.getValue("Nouvelle").idDist)
    }

    @Test
    fun aSessionGoneFromTheServerIsDeletedAChangedOneUpdatedAndAnUnchangedOneLeftAlone() {
        onServer.add(lecon(201, "2024-05-02 10:00:00", "Supprimée"))
        onServer.add(lecon(202, "2024-05-03 10:00:00", "Avant"))
        onServer.add(lecon(203, "2024-05-04 10:00:00", "Inchangée"))
        sync()
        val before = local()
        // Added after the first sync and never sent, so deletions on the server must not touch it.
        insertLocal("2024-05-05 10:00:00", "Pas envoyée")

        // On the server: 201 is deleted, 202 edited, 203's text differs but it was not modified since.
        onServer.remove(0)
        (onServer[0] as JsonObject).apply { addProperty("observation", "Après"); addProperty("date_modification", "2024-06-01 08:00:00") }
        (onServer[1] as JsonObject).addProperty("observation", "Réécrite")
        sync()

        val after = local()
        // 201 is gone and 202 shows its new text. 203 keeps its old text because its
        // date_modification did not change. The unsent local session survives.
        assertEquals(setOf("Après", "Inchangée", "Pas envoyée"), after.keys)
        // The edited session is updated in place and keeps its local id.
        assertEquals(before.getValue("Avant").id, after.getValue("Après").id)
        assertEquals("2024-06-01 08:00:00", after.getValue("Après").dateModification)
    }

    @Test
    fun anUnchangedSessionKeepsItsObjectivesWhenAnotherOfTheStudentChanges() {
        fun objectifs(json: String) = JsonParser.parseString(json)
        // Each server session carries its own objectives. Only 302 is changed before the second
        // sync.
        onServer.add(lecon(301, "2024-05-02 10:00:00", "Inchangée").apply { add("objectif", objectifs("""[{"objectif_id":1,"niveau":2}]""")) })
        onServer.add(lecon(302, "2024-05-03 10:00:00", "Modifiée").apply { add("objectif", objectifs("""[{"objectif_id":2,"niveau":1}]""")) })
        sync()

        (onServer[1] as JsonObject).apply {
            // A later date_modification marks 302 as changed, and its objective gets a new level.
            addProperty("date_modification", "2024-06-01 08:00:00"); add("objectif", objectifs("""[{"objectif_id":2,"niveau":3}]"""))
        }
        sync()

        val seances = local()
        // Objectives are read by student and local session id.
        fun objectifsOf(observation: String) = io { db.synoptiqueObjectifSeanceDao().getListSynoptiqueObjectifSeance(12, seances.getValue(observation).id) }
            .map { it.objectifId to it.niveau }
        // 301's objectives must survive the second sync, even though the merge rewrote those of
        // another session of the same student.
        assertEquals(listOf(1 to 2), objectifsOf("Inchangée"))
        assertEquals(listOf(2 to 3), objectifsOf("Modifiée"))
    }

    @Test
    fun thePartnersVideoGoesToTheSessionItWasFilmedInAlsoBehindASessionStillRunning() {
        // Ends at 11:00, so a video taken at 10:30 falls inside it.
        insertLocal("2024-05-01 10:00:00", "Filmée", dateFin = "2024-05-01 11:00:00")
        // A later session with no end, still running. It must not take the video.
        insertLocal("2024-05-02 10:00:00", "En cours", dateFin = null)

        // Each pair is a capture time and a video id. The repository matches the time against the
        // local sessions of student 12.
        io { SynchEleveService.repository.updateInBddSmartMoov(12, listOf("2024-05-01 10:30:00" to "V1")) }

        assertEquals(mapOf("Filmée" to "V1", "En cours" to null), local().mapValues { it.value.smartMoovVideoId })
    }
}
