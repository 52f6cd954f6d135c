/*
 * Drives ExpertActivity, a student's session page, under Robolectric against a stub server. The
 * server's seed gains two copies of student 12 and one extra session type. openStudent logs in
 * online, stores the student, permit and category in the shared preferences, and waits for the
 * view model's sessions and types. startLesson and stopAndSend then press the start/stop button
 * and handle the dialog it opens through ActivityWithDialog.dialog. stopAndSend waits until the
 * server holds one more session and every local row is marked sent. The assertions compare the
 * local Room rows with the JSON the stub received.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.grantCamera
import com.beltavio.suivi_mobile.installPicasso
import com.beltavio.suivi_mobile.loginOnline
import com.beltavio.suivi_mobile.openActivity
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageTwoButtonDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StartSessionDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopBilanDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopExamHorsCircuDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopExamNotTerminateDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopExamTerminateDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopLeconDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopRdvDialog
import com.beltavio.suivi_mobile.ui.fragment.BilanFragment
import com.beltavio.suivi_mobile.ui.fragment.CompetencesFragment
import com.beltavio.suivi_mobile.waitUntil
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The student's page (ExpertActivity) for the expert student 12, permit B: its sessions. */
@RunWith(RobolectricTestRunner::class)
class ExpertActivityTest {
    companion object {
        /**
         * Ids of the seeded copies added below. Tests pass them to openStudent.
         */
        const val AAC_STUDENT = 14
        const val MOTO_STUDENT = 15
        /**
         * Session type id added to the school's settings below, for permit 3 (A2) only.
         */
        const val EXAM_HORS_CIRCU_A2 = 119

        /** The seed, plus student 12 as a copy in accompanied driving (AAC, so RDVs are open) and as a copy learning the motorbike (A2). */
        @get:ClassRule @JvmStatic val server = StubServerRule { seed ->
            val eleves = seed.getAsJsonArray("eleves")
            // deepCopy leaves the seed's first student unchanged. Only the copy's id and cerfa are
            // changed.
            eleves.add(eleves[0].deepCopy().asJsonObject.apply {
                addProperty("eleve_id", AAC_STUDENT)
                // is_aac true makes the RDV types selectable for this student, which startLesson
                // asserts for permit B.
                getAsJsonObject("cerfa").addProperty("is_aac", true)
            })
            eleves.add(eleves[0].deepCopy().asJsonObject.apply {
                addProperty("eleve_id", MOTO_STUDENT)
                // Replaces the copy's requested permits with A2 alone, id 3 in category 2.
                getAsJsonObject("cerfa").add("tab_permis_demande", JsonParser.parseString(
                    """[ { "id": 3, "titre": "A2", "description": "", "categorie_id": 2, "categorie_titre": "Moto" } ]"""))
                getAsJsonObject("produit").addProperty("suivi_mobile_expert_moto", true)
            })
            // tab_permis [3] offers this type for A2 only, so it appears just for the motorbike
            // student.
            seed.getAsJsonObject("autoecole").getAsJsonObject("parametrage").getAsJsonArray("liste_evaluation_type").add(JsonParser.parseString(
                """{ "evaluation_type_id": $EXAM_HORS_CIRCU_A2, "tab_permis": [3], "titre": "Examen blanc hors circulation", "description": "", "type_parent_id": 19, "duree": 3600, "couleur": "#EF6C00", "is_enable": true }"""))
        }
    }

    @After fun tearDown() = resetApp()

    /** Logs in online (as LoginTest does), then opens the page of student [id] for [permis] as the student list does. */
    private fun openStudent(id: Int = 12, permis: Int = EnumPermis.B.id, categorie: Int = 1): ExpertActivity {
        grantCamera()
        installPicasso()
        loginOnline()
        // Waits until the login's network dialog has been cleared before the student page opens.
        waitUntil { ActivityWithDialog.dialogNetwork == null }
        // All three values must be set before openActivity, as the student list would set them,
        // since the page is opened for them.
        ConfigSharePreference.categoriePermis = categorie
        ConfigSharePreference.currentPermis = permis
        ConfigSharePreference.idEleve = id
        val expert = openActivity(ExpertActivity::class.java)
        // Both lists must be loaded before the tests press buttons that depend on them.
        waitUntil { expert.expertViewModel.listSeance.value != null && expert.expertViewModel.listSeanceType.value != null }
        return expert
    }

    private val db get() = RoomDatabaseManager.getDatabase(ApplicationProvider.getApplicationContext(), GlobalScope)

    /**
     * Runs on Dispatchers.IO because Room refuses the main thread. The student is whichever one is
     * stored in the preferences at the time of the call.
     */
    private fun localSeances(): List<Seance> = runBlocking(Dispatchers.IO) { db.seanceDao().getAllSeancesFromEleveId(ConfigSharePreference.idEleve) }

    /** Clicks the valid button of the dialog the activity shows, once it is on screen, after the clicks of [fill]. */
    private fun validate(dialogClass: Class<out DialogFragment>, fill: (View) -> Unit = {}) {
        // Waits until the dialog of the expected class exists and has created its view, since the
        // buttons are looked up in that view.
        waitUntil { dialogClass.isInstance(ActivityWithDialog.dialog) && ActivityWithDialog.dialog?.view != null }
        fill(ActivityWithDialog.dialog!!.requireView())
        ActivityWithDialog.dialog!!.requireView().findViewById<View>(R.id.ui_validButtonStartStopDialog).performClick()
    }

    /** Starts a lesson (the default type of the start dialog), or the school's type child of [parentId], with the start/stop button. */
    private fun startLesson(expert: ExpertActivity, parentId: Int? = null): Seance {
        expert.findViewById<View>(R.id.ui_navStartStopSeance).performClick()
        if (parentId != null) {
            waitUntil { ActivityWithDialog.dialog is StartSessionDialog && ActivityWithDialog.dialog?.view != null }
            val spinner = ActivityWithDialog.dialog!!.requireView().findViewById<Spinner>(R.id.ui_spinnerStartSessionDialog)
            // Returns the index of the first spinner item whose session type has the given parent
            // id. first throws if no such item is listed.
            fun position(parent: Int) = (0 until spinner.count).first { (spinner.getItemAtPosition(it) as SeanceType).parentId == parent }
            // Student 12 is neither AAC nor supervised: the RDV types are listed but closed; the AAC student may have one.
            if (ConfigSharePreference.currentPermis == EnumPermis.B.id)
                // Checked for permit B only: the RDV item must be enabled for the AAC student and
                // for no other.
                assertEquals(ConfigSharePreference.idEleve == AAC_STUDENT,
                    (spinner.adapter as ArrayAdapter<*>).isEnabled(position(EnumSeanceTypeParent.RDV_PREALABLE.id)))
            spinner.setSelection(position(parentId))
        }
        // Without parentId the spinner's default selection is kept.
        validate(StartSessionDialog::class.java)
        waitUntil { expert.expertViewModel.currentSeance.value != null }
        // single: exactly one unfinalised session must exist for the student.
        return localSeances().single { !it.isFinalise }
    }

    /** Stops the running session with the start/stop button and the dialog [dialogClass]; returns what reached the server. */
    private fun stopAndSend(expert: ExpertActivity, dialogClass: Class<out DialogFragment>, fill: (View) -> Unit = {}): JsonObject {
        // Counted before stopping, so the wait below sees the new session and not one from an
        // earlier stop.
        val sentBefore = server.server.sessionsOf(ConfigSharePreference.idEleve).size()
        expert.findViewById<View>(R.id.ui_navStartStopSeance).performClick()
        validate(dialogClass, fill)
        // Both conditions must hold: the server has the new session, and the local rows have been
        // updated from the send.
        waitUntil { server.server.sessionsOf(ConfigSharePreference.idEleve).size() > sentBefore && localSeances().all { it.isSaveDist } }
        // The last array entry is the session just added.
        return server.server.sessionsOf(ConfigSharePreference.idEleve).last().asJsonObject
    }

    /** The type and parent type of a session the server received. */
    private fun typeOf(sent: JsonObject) = sent["evaluation_type_id"].asInt to sent["evaluation_type_parent_id"].asInt

    @Test
    fun aLessonStartedAndStoppedOnlineIsSentAndGetsTheServerId() {
        val expert = openStudent()
        val started = startLesson(expert)
        // The default start gives type 107 with parent 7.
        assertEquals(107 to 7, started.evaluationTypeId to started.parentId)
        // The running session's id is also kept in the preferences.
        assertEquals(ConfigSharePreference.idCurrentSeance, started.id)

        val sent = stopAndSend(expert, StopLeconDialog::class.java)
        assertEquals(107 to 7, typeOf(sent))
        val stored = localSeances().single { it.isSaveDist }
        assertTrue(stored.isFinalise)
        // The server's lecon_id and nomapad_id are written back onto the local row.
        assertEquals(sent["lecon_id"].asInt, stored.idDist)
        assertEquals(sent["nomapad_id"].asString, stored.idNomapad)
    }

    @Test
    fun aLessonStoppedOfflineIsFinalisedLocallyAndLeftForTheNextSync() {
        val expert = openStudent()
        val started = startLesson(expert)
        // The lesson began an hour ago: its duration is taken from its start and end.
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        // Moves the running session's start one hour back in memory, so the stop computes at least
        // 3600 seconds.
        expert.expertViewModel.currentSeance.value!!.dateDebut = LocalDateTime.parse(started.dateDebut, format).minusHours(1).format(format)
        val sentBefore = server.server.sessionsOf(12).size()
        // With no active network the stop cannot send.
        shadowOf(expert.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        expert.findViewById<View>(R.id.ui_navStartStopSeance).performClick()
        validate(StopLeconDialog::class.java)
        // Waits until the stop has finished locally: no session is running and every row is
        // finalised.
        waitUntil { expert.expertViewModel.currentSeance.value == null && localSeances().all { it.isFinalise } }

        val stored = localSeances().single { it.idDist == null }
        assertFalse(stored.isSaveDist)
        val duration = Duration.between(LocalDateTime.parse(stored.dateDebut, format), LocalDateTime.parse(stored.dateFin, format)).seconds
        assertTrue(duration >= 3600)
        // leconDuree holds the whole duration in seconds, equal to the end minus the start.
        assertEquals(duration.toFloat(), stored.leconDuree)
        // Nothing new reached the server.
        assertEquals(sentBefore, server.server.sessionsOf(12).size())
    }

    @Test
    fun aRunningSessionIsResumedWhenThePageOpensAgain() {
        val first = openStudent()
        val started = startLesson(first)
        // Clears the stored id, so the new page has to recover the running session from the
        // database.
        ConfigSharePreference.idCurrentSeance = -1

        val expert = openActivity(ExpertActivity::class.java)
        waitUntil { expert.expertViewModel.currentSeance.value?.id == started.id }
        assertEquals(started.id, ConfigSharePreference.idCurrentSeance)
        // A running lesson shows the competence fragment, and the button reads "stop".
        waitUntil { expert.supportFragmentManager.findFragmentByTag(CompetencesFragment::class.java.simpleName) != null }
        assertEquals(expert.getString(R.string.stop_seance), expert.findViewById<TextView>(R.id.ui_navStartStopSeance).text.toString())
    }

    @Test
    fun clearingTheRunningSessionDeletesIt() {
        val expert = openStudent()
        startLesson(expert)

        expert.findViewById<View>(R.id.ui_navClearSeance).performClick()
        waitUntil { ActivityWithDialog.dialog is MessageTwoButtonDialog && ActivityWithDialog.dialog?.view != null }
        // Confirms the clear in the two-button message dialog.
        ActivityWithDialog.dialog!!.requireView().findViewById<View>(R.id.ui_validButtonMessageTwoButtonDialog).performClick()
        waitUntil { localSeances().none { !it.isFinalise } && expert.expertViewModel.currentSeance.value == null }

        // -1 means no session is running, and the clear button is disabled again.
        assertEquals(-1, ConfigSharePreference.idCurrentSeance)
        assertFalse(expert.findViewById<View>(R.id.ui_navClearSeance).isEnabled)
    }

    @Test
    fun theCommentButtonSavesTheRunningSessionsObservation() {
        val expert = openStudent()
        startLesson(expert)

        expert.findViewById<View>(R.id.ui_fabNavigationMain).performClick()
        waitUntil { ActivityWithDialog.dialog is CommentDialog && ActivityWithDialog.dialog?.view != null }
        val view = ActivityWithDialog.dialog!!.requireView()
        view.findViewById<EditText>(R.id.ui_textInputEditTextCommentDialog).setText("Bon créneau")
        view.findViewById<View>(R.id.ui_validButtonCommentDialog).performClick()

        // The observation is saved on the running session without stopping it.
        waitUntil { localSeances().single { !it.isFinalise }.observation == "Bon créneau" }
    }

    @Test
    fun theHeaderShowsTheStudentAndTheContactItemsDialAndText() {
        val expert = openStudent()
        // The header is filled only after the student has loaded, so the test waits for a
        // non-empty name.
        waitUntil { expert.findViewById<TextView>(R.id.ui_navHeaderName)?.text?.isNotEmpty() == true }
        assertEquals("DURAND", expert.findViewById<TextView>(R.id.ui_navHeaderName).text.toString())
        assertEquals("ALICE", expert.findViewById<TextView>(R.id.ui_navHeaderForename).text.toString())
        val menu = expert.findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu
        assertEquals(ConfigApp.VERSION_NAME, menu.findItem(R.id.nav_version).title.toString())
        assertEquals("NEPH : 120000000012", expert.findViewById<TextView>(R.id.ui_navHeaderNEPH).text.toString())

        // Each contact item starts an implicit intent with the student's number.
        // nextStartedActivity returns them in the order they were started.
        menu.performIdentifierAction(R.id.nav_mobile, 0)
        shadowOf(expert).nextStartedActivity.run {
            assertEquals(Intent.ACTION_DIAL, action)
            assertEquals("tel:0600000012", data.toString())
        }
        menu.performIdentifierAction(R.id.nav_sms, 0)
        shadowOf(expert).nextStartedActivity.run {
            assertEquals(Intent.ACTION_SENDTO, action)
            assertEquals("sms:0600000012", data.toString())
        }
    }

    @Test
    fun aBilanIsStartedWithItsObjectivesAndSentWithItsDetail() {
        val expert = openStudent()
        val started = startLesson(expert, EnumSeanceTypeParent.EXAM_BILAN_DE_COMPETENCES.id)
        assertEquals(25, started.parentId)
        val objectifs = runBlocking(Dispatchers.IO) { db.bilanObjectifDao().getAllObjectifs() }
        assertTrue(objectifs.isNotEmpty())
        // Starting a bilan creates one bilan-objective row for each reference objective. The test
        // waits for all of them, then for the bilan fragment.
        waitUntil { runBlocking(Dispatchers.IO) { db.bilanObjectifSeanceDao().getListBilanObjectifSeance(started.id) }.size == objectifs.size }
        waitUntil { expert.supportFragmentManager.findFragmentByTag(BilanFragment::class.java.simpleName) != null }

        expert.findViewById<View>(R.id.ui_navStartStopSeance).performClick()
        validate(StopBilanDialog::class.java)
        // Waits only on the local sent flag. The session sent is then the server's last entry.
        waitUntil { localSeances().any { it.isSaveDist } }

        val sent = server.server.sessionsOf(12).last().asJsonObject
        assertEquals(125 to 25, typeOf(sent))
        // A bilan is sent with a detail object.
        assertTrue(sent.has("detail"))
        assertEquals(sent["lecon_id"].asInt, localSeances().single().idDist)
    }

    @Test
    fun anRdvOfAnAacStudentIsStartedAndStoppedAndSent() {
        val expert = openStudent(AAC_STUDENT)
        startLesson(expert, EnumSeanceTypeParent.RDV_PREALABLE.id)

        val sent = stopAndSend(expert, StopRdvDialog::class.java)
        assertEquals(102 to 2, typeOf(sent))
        assertEquals(sent["lecon_id"].asInt, localSeances().single().idDist)
    }

    @Test
    fun aMockExamStopsWithTheDialogOfItsCepcStateAndIsSent() {
        val expert = openStudent()
        // Nothing noted yet: the CEPC is not complete. No reason ticked: the dialog's default, "Non mené à son terme" (id 2).
        startLesson(expert, EnumSeanceTypeParent.EXAM_BLANC.id)
        val stopped = stopAndSend(expert, StopExamNotTerminateDialog::class.java)
        assertEquals(105 to 5, typeOf(stopped))
        // The stop reason's id goes into detail, and its label becomes the first line of the
        // observation.
        assertEquals(2, stopped["detail"].asJsonObject["id_arret_exam_not_terminate"].asInt)
        assertEquals("Non mené à son terme", stopped["observation"].asString.lines().first())

        // Every objective noted: the CEPC is complete.
        val exam = startLesson(expert, EnumSeanceTypeParent.EXAM_BLANC.id)
        // Sets every CEPC note row of the new exam to note 1 so the CEPC counts as complete, and
        // the stop then opens StopExamTerminateDialog.
        runBlocking(Dispatchers.IO) {
            db.cepcDetailNoteDao().getDetailNoteBySeanceId(exam.id).also { assertTrue(it.isNotEmpty()) }
                .forEach { it.cepcNoteId = 1; db.cepcDetailNoteDao().upsert(it) }
        }
        val completed = stopAndSend(expert, StopExamTerminateDialog::class.java)
        assertEquals(105 to 5, typeOf(completed))
        // A completed exam carries no stop reason.
        assertFalse(completed["detail"].asJsonObject.has("id_arret_exam_not_terminate"))
        // Both exams are stored locally as sent.
        assertEquals(2, localSeances().count { it.isSaveDist })
    }

    @Test
    fun anOffRoadExamOfAMotoStudentIsStartedAndStoppedAndSent() {
        // Category 2 is the motorbike category, with A2 as the current permit.
        val expert = openStudent(MOTO_STUDENT, EnumPermis.A2.id, categorie = 2)
        startLesson(expert, EnumSeanceTypeParent.EXAM_BLANC_HORS_CIRCULATION_A2.id)

        val sent = stopAndSend(expert, StopExamHorsCircuDialog::class.java)
        // The sent type is the one the seed added for A2.
        assertEquals(EXAM_HORS_CIRCU_A2 to EnumSeanceTypeParent.EXAM_BLANC_HORS_CIRCULATION_A2.id, typeOf(sent))
        assertEquals(sent["lecon_id"].asInt, localSeances().single().idDist)
    }
}
