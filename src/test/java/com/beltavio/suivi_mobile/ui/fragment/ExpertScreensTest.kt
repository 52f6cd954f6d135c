/*
 * Drives ExpertActivity for student 12 with the helpers openStudent, startSession, open, shown,
 * page, row, dialogView and query. Each test logs in against the class-wide stub server, starts a
 * session of one of the school's types, taps views, and then polls until both the screen and the
 * app's database show the change. The seed is edited once for the whole class, and
 * lessonOnTheServer adds a lesson to it. Tests that stop a lesson cut the network first, so the
 * server's sessions stay as the seed made them. tearDown clears the static numVerif and resets the
 * app between tests.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.dialog.implementation.DessinsDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageTwoButtonDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopLeconDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.VerifSelectionDialog
import com.beltavio.suivi_mobile.ui.viewmodel.VerifViewModel
import com.beltavio.suivi_mobile.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The screens of a student's page (ExpertActivity's navigation menu) for the expert student 12 of
 * the stub server: historic, competences, synthesis, mock exam grid, vehicle checks, bilan.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertScreensTest {
    companion object {
        /**
         * The seed, with the school's pass mark for a mock exam at 2 instead of 20, so that one note of 2 reaches it,
         * and mock exams not counted like lessons.
         */
        @get:ClassRule @JvmStatic val server = StubServerRule { seed ->
            seed.getAsJsonObject("autoecole").getAsJsonObject("parametrage").getAsJsonObject("seuil_examen").addProperty("5", 2.0)
            // Each lambda edits the seed's Gson tree in place, and addProperty replaces any value
            // already under the same key.
            seed.getAsJsonObject("autoecole").getAsJsonObject("parametrage").addProperty("comptabiliser_examen_comme_lecon", false)
        }
        /** The school's own types (stub server seed), children of the reference types 7, 5 and 25. */
        const val LECON = 107
        /**
         * Also used in the historic test as a filter type that has no session, so the filtered
         * list must come out empty.
         */
        const val EXAM_BLANC = 105
        /**
         * Started with the parent EXAM_BILAN_DE_COMPETENCES, this type opens BilanFragment and has
         * no lesson number in the historic.
         */
        const val BILAN = 125
    }

    @After fun tearDown() {
        // numVerif is static on VerifViewModel, so it outlives the activity; clearing it keeps one
        // test's value out of the next.
        VerifViewModel.numVerif = null
        resetApp()
    }

    /** A lesson stored on the server (as another device of the school sends it), with two drawings. */
    private fun lessonOnTheServer() {
        // The same base64 text is placed twice in the "dessin" array, which is why the drawings
        // dialog later shows "1/2".
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        // The fixed past times make this lesson older than the session the test starts now, so it
        // becomes the row numbered 1.
        val body = """{"date_debut": "2024-05-02 10:00:00", "date_fin": "2024-05-02 11:00:00", "observation": "", "formateur": "MARTIN Paul",
            "evaluation_type_id": 107, "evaluation_type_parent_id": 7, "dessin": ["$png", "$png"]}"""
        // Posts straight over HttpURLConnection, outside the app's code, so the device only learns
        // of the lesson through its own sync.
        val http = URL(ConfigApp.API_ENDPOINT + "v2/appli/suivi_mobile/student/add_lecon/12").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // doOutput must be set before getOutputStream, and use closes the stream once the body is
        // written.
        http.outputStream.use { it.write(body.toByteArray()) }
        // Reading responseCode sends the request; any status but 200 fails the test before the app
        // is opened.
        assertEquals(200, http.responseCode)
    }

    @Test
    fun historicNumbersTheSessionsFiltersThemByTypeAndShowsTheirDrawings() {
        // This must come before openStudent, because the sync of student 12 done there is what
        // brings this lesson onto the device.
        lessonOnTheServer()
        val activity = openStudent(EnumPermis.B.id)
        activity.startSession(LECON, EnumSeanceTypeParent.LECON.id)
        activity.open(R.id.nav_historic)
        val historic = activity.shown<HistoricFragment>()
        // Kept so the adapter's count can be polled after each filter change.
        val recycler = historic.requireView().findViewById<RecyclerView>(R.id.ui_historicRecycler)

        // Newest first, numbered from the oldest.
        val num = { row: View -> row.findViewById<AppCompatTextView>(R.id.ui_numTextViewItemHistoricCompetence).text.toString() }
        // Row 0 is the session just started. row retries until its number text is bound, since
        // binding happens after the list loads.
        assertEquals("2", num(historic.row(R.id.ui_historicRecycler, 0) { num(it).isNotEmpty() }))
        val synced = historic.row(R.id.ui_historicRecycler, 1) { num(it).isNotEmpty() }
        assertEquals("1", num(synced))
        // The synced lesson's type shows in upper case, as "LEÇON".
        assertEquals("LEÇON", synced.findViewById<AppCompatTextView>(R.id.ui_typeTextViewItemHistoricCompetence).text.toString())

        val spinner = historic.requireView().findViewById<Spinner>(R.id.ui_historicSpinner)
        // Every spinner item is a SeanceType; item 0 is the "Tous" entry, which stands for no
        // filter.
        val types = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) as SeanceType }
        assertEquals("Tous", types[0].titre)
        // Only the types present in the historic can be chosen.
        assertEquals(listOf(LECON), types.filter { it.isEnable && it.id > 0 }.map { it.id })
        // Choosing a type that has no session empties the list. The adapter updates after the
        // selection, so the count is polled rather than read once.
        spinner.setSelection(types.indexOfFirst { it.id == EXAM_BLANC })
        waitUntil { recycler.adapter!!.itemCount == 0 }
        spinner.setSelection(types.indexOfFirst { it.id == LECON })
        // Back on LECON, both rows come back: the synced lesson and the local session.
        waitUntil { recycler.adapter!!.itemCount == 2 }

        // Row 1 is the synced lesson, the only one with drawings. The test waits for its drawing
        // icon to appear before tapping it.
        historic.row(R.id.ui_historicRecycler, 1) { it.findViewById<View>(R.id.ui_dessinViewItemHistoricCompetence).visibility == View.VISIBLE }
            .findViewById<View>(R.id.ui_dessinViewItemHistoricCompetence).performClick()
        assertEquals("1/2", dialogView(DessinsDialog::class.java).findViewById<AppCompatTextView>(R.id.ui_numViewDessinDialog).text.toString())
    }

    @Test
    fun aSkillsReviewUsesNoLessonNumberWhileMockExamsAreNotCountedLikeLessons() {
        val activity = openStudent(EnumPermis.B.id)
        activity.startSession(LECON, EnumSeanceTypeParent.LECON.id)
        // Stopped offline, the lesson stays on this device, and the server is left as other tests expect it.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.ui_navStartStopSeance).performClick()
        dialogView(StopLeconDialog::class.java).findViewById<View>(R.id.ui_validButtonStartStopDialog).performClick()
        // The session must be fully stopped before the bilan starts; currentSeance turning null
        // marks that.
        waitUntil { activity.expertViewModel.currentSeance.value == null }
        activity.startSession(BILAN, EnumSeanceTypeParent.EXAM_BILAN_DE_COMPETENCES.id)
        activity.open(R.id.nav_historic)
        val historic = activity.shown<HistoricFragment>()
        val text = { row: View, id: Int -> row.findViewById<AppCompatTextView>(id).text.toString() }
        // Waits for the first row to bind so that the count read next covers the loaded list.
        historic.row(R.id.ui_historicRecycler, 0) { text(it, R.id.ui_typeTextViewItemHistoricCompetence).isNotEmpty() }
        val count = historic.requireView().findViewById<RecyclerView>(R.id.ui_historicRecycler).adapter!!.itemCount
        // row scrolls to each position, so rows off screen get bound before their texts are read.
        val rows = (0 until count).map { historic.row(R.id.ui_historicRecycler, it) }
            .map { text(it, R.id.ui_typeTextViewItemHistoricCompetence) to text(it, R.id.ui_numTextViewItemHistoricCompetence) }
        // The review has no number, and the oldest lesson is number 1.
        assertEquals("", rows.single { it.first == "BILAN DE COMPÉTENCES" }.second)
        // The list is newest first, so the last numbered row is the oldest lesson.
        assertEquals("1", rows.last { it.second.isNotEmpty() }.second)
    }

    @Test
    fun tappingAnObjectiveDuringALessonCyclesAndSavesItsLevelShownOnceTheLessonStops() {
        val activity = openStudent(EnumPermis.B.id)
        activity.startSession(LECON, EnumSeanceTypeParent.LECON.id)
        // Starting a lesson lands on the competences screen. Page 1 is the first competence, and
        // its row 0 is objective 1.
        val c1 = activity.shown<CompetencesFragment>().page<CompetenceFragment>(1)
        val row = c1.row(R.id.ui_competencesRecycler, 0)
        assertEquals("Connaître les principaux organes et commandes du véhicule, effectuer des vérifications intérieures et extérieures",
            row.findViewById<AppCompatTextView>(R.id.ui_objectifCompetence).text.toString())

        // Each tap moves the objective one level up. Waiting for both the student's table and the
        // session's table before the next tap keeps two saves from overlapping.
        for (level in listOf("1", "2")) {
            row.findViewById<View>(R.id.ui_checkCompetence).performClick()
            waitUntil {
                query("SELECT NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_NIVEAU WHERE ELEVE_ID = 12 AND OBJECTIF_ID = 1") == listOf(level) &&
                    query("SELECT NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_SEANCE WHERE ELEVE_ID = 12 AND OBJECTIF_ID = 1 AND SEANCE_ID = ?", seance) == listOf(level)
            }
        }

        // Once the lesson is stopped (offline: nothing more to wait for), the competences show the level it gave.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.ui_navStartStopSeance).performClick()
        dialogView(StopLeconDialog::class.java).findViewById<View>(R.id.ui_validButtonStartStopDialog).performClick()
        waitUntil { activity.expertViewModel.currentSeance.value == null }
        activity.open(R.id.nav_competences)
        val page = activity.shown<CompetencesFragment>().page<CompetenceFragment>(1)
        val objectives = page.requireView().findViewById<RecyclerView>(R.id.ui_competencesRecycler)
        // Every row is scanned, since the list may be ordered differently after the stop. A match
        // needs the objective's text and an icon created from ic_check_2.
        waitUntil {
            (0 until objectives.adapter!!.itemCount).map { page.row(R.id.ui_competencesRecycler, it) }.any { row ->
                row.findViewById<AppCompatTextView>(R.id.ui_objectifCompetence).text.startsWith("Connaître les principaux organes") &&
                    shadowOf(row.findViewById<ImageView>(R.id.ui_checkCompetence).drawable).createdFromResId == R.drawable.ic_check_2
            }
        }
    }

    @Test
    fun synthesisShowsEachCompetencePercentageAndOpensItsPage() {
        val activity = openStudent(EnumPermis.B.id)
        activity.startSession(LECON, EnumSeanceTypeParent.LECON.id)
        val c1 = activity.shown<CompetencesFragment>().page<CompetenceFragment>(1)
        val row = c1.row(R.id.ui_competencesRecycler, 0)
        // The number of objectives in competence 1 is the denominator for the expected percentage.
        val objectivesC1 = c1.requireView().findViewById<RecyclerView>(R.id.ui_competencesRecycler).adapter!!.itemCount
        // Three taps take objective 1 from 0 up to level 3.
        for (level in listOf("1", "2", "3")) {
            row.findViewById<View>(R.id.ui_checkCompetence).performClick()
            waitUntil { query("SELECT NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_NIVEAU WHERE ELEVE_ID = 12 AND OBJECTIF_ID = 1") == listOf(level) }
        }

        activity.open(R.id.nav_synthese)
        val synthese = activity.shown<SyntheseFragment>()
        // C1: level 3 on one objective, 0 on the others, out of 3 each.
        waitUntil { synthese.text(R.id.ui_competence1PerscentSynthese) == "${(100.0 / objectivesC1).roundToInt()}%" }
        assertEquals("0%", synthese.text(R.id.ui_competence2PerscentSynthese))
        assertEquals("Appréhender la route et circuler dans des conditions normales.", synthese.text(R.id.ui_competence2TitleSynthese))

        // Tapping competence 2's block opens the competences screen on that competence, and its
        // toolbar then shows the competence's title.
        synthese.requireView().findViewById<View>(R.id.ui_competence2Synthese).performClick()
        val competences = activity.shown<CompetencesFragment>()
        waitUntil { competences.text(R.id.ui_toolbarTitleFragmentCompetences) == "Appréhender la route et circuler dans des conditions normales." }
    }

    @Test
    fun mockExamGridAddsTheNotesAndRecordsTheResult() {
        val activity = openStudent(EnumPermis.B.id)
        activity.startSession(EXAM_BLANC, EnumSeanceTypeParent.EXAM_BLANC.id)
        // A mock exam session opens ExamMainFragment, which holds one ExamFragment page per
        // competence.
        val main = activity.shown<ExamMainFragment>()
        val c1 = main.page<ExamFragment>(1)
        // Objective 1 takes the notes 0, 1 and 2.
        val row = c1.row(R.id.ui_competencesCepcRecycler, 0) { it.findViewById<View>(R.id.ui_B2).visibility == View.VISIBLE }
        row.findViewById<View>(R.id.ui_B2).performClick()

        // The running total is shown with one decimal: a single B2 tap gives "2.0".
        waitUntil { main.text(R.id.ui_noteCourranteCepcCompetences) == "2.0" }
        // The school's pass mark (2, not the default 20) is reached: the note shows as such.
        val reached = activity.getColor(R.color.cepc_3_dark)
        waitUntil { main.requireView().findViewById<TextView>(R.id.ui_noteCourranteCepcCompetences).currentTextColor == reached }
        waitUntil { query("SELECT CEPC_NOTE_ID FROM CEPC_DETAIL_NOTE WHERE SEANCE_ID = ? AND CEPC_OBJECTIF_ID = 1", seance) == listOf("4") }
        // Far from complete: not passed, recorded as interrupted.
        waitUntil { query("SELECT CEPC_DETAIL_IS_REUSSI || CEPC_DETAIL_TYPE_ARRET FROM CEPC_DETAIL_SEANCE WHERE SEANCE_ID = ?", seance).single()?.startsWith("0") == true }
    }

    @Test
    fun vehicleCheckMarksItsThreeQuestionsAndGivesTheCepcNote() {
        val activity = openStudent(EnumPermis.B.id)
        activity.startSession(EXAM_BLANC, EnumSeanceTypeParent.EXAM_BLANC.id)
        val c1 = activity.shown<ExamMainFragment>().page<ExamFragment>(1)
        // The grid's objective 3 is the vehicle check: its title leads to it.
        (0..2).map { c1.row(R.id.ui_competencesCepcRecycler, it) { row -> row.findViewById<AppCompatTextView>(R.id.ui_titreObjectfCEPC).text.isNotEmpty() } }
            .map { it.findViewById<AppCompatTextView>(R.id.ui_titreObjectfCEPC) }
            .single { it.text.toString() == "Effectuer des vérifications du véhicule" }.performClick()
        // Tapping the title asks for confirmation first; the valid button opens the question
        // selection dialog.
        dialogView(MessageTwoButtonDialog::class.java).findViewById<View>(R.id.ui_validButtonMessageTwoButtonDialog).performClick()

        val selection = dialogView(VerifSelectionDialog::class.java)
        var first: View? = null
        waitUntil {
            // The dialog's list binds after the dialog shows, so row 0 is polled until it has a
            // view.
            first = selection.findViewById<RecyclerView>(R.id.ui_questionVerifRecyclerVerifSelectionDialog).findViewHolderForAdapterPosition(0)?.itemView
            first != null
        }
        // Selects the first listed question before validating.
        first!!.findViewById<View>(R.id.ui_riffleVerifSelection).performClick()
        selection.findViewById<View>(R.id.ui_validButtonVerifSelectionDialog).performClick()

        // Validating the selection opens VerifFragment with its three questions.
        val verif = activity.shown<VerifFragment>()
        // Tapped at a trainer's pace: each save lands (and shows its note) before the next tap.
        for (i in 0..2) {
            // Each B1 tap adds 1 to the running note, giving "1", then "2", then "3".
            verif.row(R.id.ui_containerRecyclerVerifFragment, i).findViewById<View>(R.id.ui_B1).performClick()
            waitUntil { verif.text(R.id.ui_noteCourranteVerifFragment) == "${i + 1}" }
        }
        // SQLite adds the three columns: 1 + 1 + 1 gives "3".
        waitUntil { query("SELECT NOTE_VI_VE + RESPONSE_SR + RESPONSE_PS FROM VERIF_SEANCE WHERE SEANCE_ID = ?", seance) == listOf("3") }
        // Three right answers give the note "3" (id 5) to objective 3.
        waitUntil { query("SELECT CEPC_NOTE_ID FROM CEPC_DETAIL_NOTE WHERE SEANCE_ID = ? AND CEPC_OBJECTIF_ID = 3", seance) == listOf("5") }
    }

    @Test
    fun bilanNotesEachObjectiveAndTheDuration() {
        val activity = openStudent(EnumPermis.B.id)
        activity.startSession(BILAN, EnumSeanceTypeParent.EXAM_BILAN_DE_COMPETENCES.id)
        // A bilan session opens BilanFragment, with one BilanContainerFragment page per
        // competence.
        val bilan = activity.shown<BilanFragment>()
        val c1 = bilan.page<BilanContainerFragment>(1)
        val first = c1.row(R.id.ui_competencesBilanRecycler, 0) { it.findViewById<AppCompatTextView>(R.id.ui_titreObjectfBilan).text.isNotEmpty() }
        val second = c1.row(R.id.ui_competencesBilanRecycler, 1) { it.findViewById<AppCompatTextView>(R.id.ui_titreObjectfBilan).text.isNotEmpty() }
        // Acquired is 0, in progress 1, not filled in -1; each save lands before the next tap.
        val notes = { query("SELECT NOTE FROM BILAN_OBJECTIF_SEANCE WHERE BILAN_OBJECTIF_SEANCE_ID = ? ORDER BY OBJECTIF_ID", seance).take(3) }
        first.findViewById<View>(R.id.ui_B1).performClick()
        waitUntil { notes() == listOf("0", "-1", "-1") }
        second.findViewById<View>(R.id.ui_B0).performClick()
        waitUntil { notes() == listOf("0", "1", "-1") }

        // Tapping the duration opens a TimePickerDialog. The dialog is found through Robolectric's
        // ShadowDialog, set to 2:30 with updateTime, and then confirmed.
        bilan.requireView().findViewById<View>(R.id.ui_noteCourranteBilanCompetences).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(2, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 2 hours 30 minutes shows as "2H30", and the same text is stored in NB_HEURE.
        waitUntil { bilan.text(R.id.ui_noteCourranteBilanCompetences) == "2H30" }
        waitUntil { query("SELECT NB_HEURE FROM BILAN_DETAIL_SEANCE WHERE SEANCE_ID = ?", seance) == listOf("2H30") }
    }
}
