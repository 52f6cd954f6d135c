package com.beltavio.suivi_mobile.ui.fragment

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.closeDatabase
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.CreateSeanceFunction
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.activity.ListeEleveActivity
import com.beltavio.suivi_mobile.ui.activity.LoginActivity
import com.beltavio.suivi_mobile.ui.viewmodel.VerifViewModel
import com.beltavio.suivi_mobile.waitUntil
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The screens of a student's page (ExpertActivity's navigation menu) for the expert student 12 of
 * the stub server: historic, competences, synthesis, mock exam grid, vehicle checks, bilan.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertScreensTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
        const val LECON = 7
        const val EXAM_BLANC = 5
        const val BILAN = 25
    }

    @After fun tearDown() {
        ActivityWithDialog.dialog = null
        VerifViewModel.numVerif = null
        closeDatabase()
    }

    /** Logs in online, syncs student 12 as the student list does when it is opened, and opens its page. */
    private fun openStudent(): ExpertActivity {
        // Work late from the previous test may have reopened its database: open this test's own.
        closeDatabase()
        RoomDatabaseManager.getDatabase(ApplicationProvider.getApplicationContext(), CoroutineScope(Dispatchers.IO))
        // The system creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.ui_loginEditText).setText("formateur")
        login.findViewById<EditText>(R.id.ui_passwordEditText).setText("secret")
        login.findViewById<View>(R.id.ui_connectButton).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == ListeEleveActivity::class.java.name }

        ConfigSharePreference.currentPermis = EnumPermis.B.id
        renewSyncRepository()
        val states = mutableListOf<SynchEleveService.STATE_ONE_ELEVE>()
        SynchEleveService.currentEleveSynchResponse.observeForever { it?.let { states.add(it.second) } }
        SynchEleveService.syncParticularEleve(12)
        waitUntil { SynchEleveService.STATE_ONE_ELEVE.STOP in states }
        ConfigSharePreference.idEleve = 12
        val activity = Robolectric.buildActivity(ExpertActivity::class.java).setup().get()
        waitUntil { activity.expertViewModel.currentEleveExpert.value != null }
        return activity
    }

    /**
     * The sync service is a process-wide object that keeps the DAOs of the first database it saw;
     * each test opens a new one (closeDatabase), so hand the service a repository on it.
     */
    private fun renewSyncRepository() {
        val lazy = SynchEleveService::class.java.getDeclaredField("repository\$delegate").apply { isAccessible = true }.get(null)
        val provider = Class.forName("com.beltavio.suivi_mobile.data.services.SynchEleveRepositoryProvider").getField("INSTANCE").get(null) as () -> Any
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, provider())
    }

    /** Starts a session as the start dialog does once a type is chosen (type = its own parent here). */
    private fun ExpertActivity.startSession(type: Int) {
        CreateSeanceFunction(this)(getCurrentDateLocale(), null, type, type)
        waitUntil { expertViewModel.currentSeance.value?.evaluationTypeId == type }
    }

    private fun ExpertActivity.open(menuId: Int) {
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.performIdentifierAction(menuId, 0)
    }

    private inline fun <reified T : Fragment> ExpertActivity.shown(): T {
        var found: T? = null
        waitUntil {
            found = supportFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?
            found?.isResumed == true
        }
        return found!!
    }

    /** The page of a pager fragment whose "section_number" argument is [section]. */
    private inline fun <reified T : Fragment> Fragment.page(section: Int): T {
        var found: T? = null
        waitUntil {
            found = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.arguments?.getInt("section_number") == section }
            found?.view != null
        }
        return found!!
    }

    /** Row [position] of the recycler [id] once it is bound with [ready] true on it. */
    private fun Fragment.row(id: Int, position: Int, ready: (View) -> Boolean = { true }): View {
        var row: View? = null
        waitUntil {
            row = view?.findViewById<RecyclerView>(id)?.findViewHolderForAdapterPosition(position)?.itemView
            row?.let(ready) == true
        }
        return row!!
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<AppCompatTextView>(id).text.toString()

    private fun dialogView(): View {
        waitUntil { ActivityWithDialog.dialog?.view != null }
        return ActivityWithDialog.dialog!!.requireView()
    }

    /** First column of the rows of [sql], read from the app's database. */
    private fun query(sql: String, vararg args: Any): List<String?> {
        val db = RoomDatabaseManager.getDatabase(ApplicationProvider.getApplicationContext(), CoroutineScope(Dispatchers.IO))
        db.openHelper.readableDatabase.query(sql, args).use { c ->
            val out = mutableListOf<String?>()
            while (c.moveToNext()) out.add(c.getString(0))
            return out
        }
    }

    private val seance get() = ConfigSharePreference.idCurrentSeance

    @Test
    fun historicNumbersTheSessionsAndFiltersThemByType() {
        val activity = openStudent()
        activity.startSession(LECON)
        activity.open(R.id.nav_historic)
        val historic = activity.shown<HistoricFragment>()

        val row = historic.row(R.id.ui_historicRecycler, 0) { it.findViewById<AppCompatTextView>(R.id.ui_numTextViewItemHistoricCompetence).text.isNotEmpty() }
        assertEquals("1", row.findViewById<AppCompatTextView>(R.id.ui_numTextViewItemHistoricCompetence).text.toString())
        assertEquals("LEÇON", row.findViewById<AppCompatTextView>(R.id.ui_typeTextViewItemHistoricCompetence).text.toString())

        val spinner = historic.requireView().findViewById<Spinner>(R.id.ui_historicSpinner)
        val types = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) as SeanceType }
        assertEquals("Tous", types[0].titre)
        // Only the types present in the historic can be chosen.
        assertEquals(listOf(LECON), types.filter { it.isEnable && it.id > 0 }.map { it.id })
        spinner.setSelection(types.indexOfFirst { it.id == EXAM_BLANC })
        waitUntil { historic.requireView().findViewById<RecyclerView>(R.id.ui_historicRecycler).adapter!!.itemCount == 0 }
        spinner.setSelection(types.indexOfFirst { it.id == LECON })
        waitUntil { historic.requireView().findViewById<RecyclerView>(R.id.ui_historicRecycler).adapter!!.itemCount == 1 }
    }

    @Test
    fun tappingAnObjectiveDuringALessonCyclesAndSavesItsLevel() {
        val activity = openStudent()
        activity.startSession(LECON)
        val c1 = activity.shown<CompetencesFragment>().page<CompetenceFragment>(1)
        val row = c1.row(R.id.ui_competencesRecycler, 0)
        assertEquals("Entrer, s'installer et sortir", row.findViewById<AppCompatTextView>(R.id.ui_objectifCompetence).text.toString())

        row.findViewById<View>(R.id.ui_checkCompetence).performClick()
        row.findViewById<View>(R.id.ui_checkCompetence).performClick()
        waitUntil { query("SELECT NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_NIVEAU WHERE ELEVE_ID = 12 AND OBJECTIF_ID = 1") == listOf("2") }
        assertEquals(listOf("2"), query("SELECT NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_SEANCE WHERE ELEVE_ID = 12 AND OBJECTIF_ID = 1 AND SEANCE_ID = ?", seance))
    }

    @Test
    fun synthesisShowsEachCompetencePercentageAndOpensItsPage() {
        val activity = openStudent()
        activity.startSession(LECON)
        val row = activity.shown<CompetencesFragment>().page<CompetenceFragment>(1).row(R.id.ui_competencesRecycler, 0)
        repeat(3) { row.findViewById<View>(R.id.ui_checkCompetence).performClick() }
        waitUntil { query("SELECT NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_NIVEAU WHERE ELEVE_ID = 12 AND OBJECTIF_ID = 1") == listOf("3") }

        activity.open(R.id.nav_synthese)
        val synthese = activity.shown<SyntheseFragment>()
        // C1 has two objectives: levels 3 and 0 out of 3 each.
        waitUntil { synthese.text(R.id.ui_competence1PerscentSynthese) == "50%" }
        assertEquals("0%", synthese.text(R.id.ui_competence2PerscentSynthese))
        assertEquals("Appréhender la route", synthese.text(R.id.ui_competence2TitleSynthese))

        synthese.requireView().findViewById<View>(R.id.ui_competence2Synthese).performClick()
        val competences = activity.shown<CompetencesFragment>()
        waitUntil { competences.text(R.id.ui_toolbarTitleFragmentCompetences) == "Appréhender la route" }
    }

    @Test
    fun mockExamGridAddsTheNotesAndRecordsTheResult() {
        val activity = openStudent()
        activity.startSession(EXAM_BLANC)
        val main = activity.shown<ExamMainFragment>()
        val c1 = main.page<ExamFragment>(1)
        // Objective 1 takes the notes 0, 1 and 2.
        val row = c1.row(R.id.ui_competencesCepcRecycler, 0) { it.findViewById<View>(R.id.ui_B2).visibility == View.VISIBLE }
        row.findViewById<View>(R.id.ui_B2).performClick()

        waitUntil { main.text(R.id.ui_noteCourranteCepcCompetences) == "2.0" }
        waitUntil { query("SELECT CEPC_NOTE_ID FROM CEPC_DETAIL_NOTE WHERE SEANCE_ID = ? AND CEPC_OBJECTIF_ID = 1", seance) == listOf("4") }
        // Far from complete: not passed, recorded as interrupted.
        waitUntil { query("SELECT CEPC_DETAIL_IS_REUSSI || CEPC_DETAIL_TYPE_ARRET FROM CEPC_DETAIL_SEANCE WHERE SEANCE_ID = ?", seance).single()?.startsWith("0") == true }
    }

    @Test
    fun vehicleCheckMarksItsThreeQuestionsAndGivesTheCepcNote() {
        val activity = openStudent()
        activity.startSession(EXAM_BLANC)
        val c1 = activity.shown<ExamMainFragment>().page<ExamFragment>(1)
        // Objective 3 of the grid is the vehicle check.
        c1.row(R.id.ui_competencesCepcRecycler, 2) { it.findViewById<AppCompatTextView>(R.id.ui_titreObjectfCEPC).text.isNotEmpty() }
            .findViewById<View>(R.id.ui_titreObjectfCEPC).performClick()
        dialogView().findViewById<View>(R.id.ui_validButtonMessageTwoButtonDialog).performClick()

        val selection = dialogView()
        var first: View? = null
        waitUntil {
            first = selection.findViewById<RecyclerView>(R.id.ui_questionVerifRecyclerVerifSelectionDialog).findViewHolderForAdapterPosition(0)?.itemView
            first != null
        }
        first!!.findViewById<View>(R.id.ui_riffleVerifSelection).performClick()
        selection.findViewById<View>(R.id.ui_validButtonVerifSelectionDialog).performClick()

        val verif = activity.shown<VerifFragment>()
        for (i in 0..2) verif.row(R.id.ui_containerRecyclerVerifFragment, i).findViewById<View>(R.id.ui_B1).performClick()
        waitUntil { verif.text(R.id.ui_noteCourranteVerifFragment) == "3" }
        waitUntil { query("SELECT NOTE_VI_VE + RESPONSE_SR + RESPONSE_PS FROM VERIF_SEANCE WHERE SEANCE_ID = ?", seance) == listOf("3") }
        // Three right answers give the note "3" (id 5) to objective 3.
        waitUntil { query("SELECT CEPC_NOTE_ID FROM CEPC_DETAIL_NOTE WHERE SEANCE_ID = ? AND CEPC_OBJECTIF_ID = 3", seance) == listOf("5") }
    }

    @Test
    fun bilanNotesEachObjective() {
        val activity = openStudent()
        activity.startSession(BILAN)
        val c1 = activity.shown<BilanFragment>().page<BilanContainerFragment>(1)
        val first = c1.row(R.id.ui_competencesBilanRecycler, 0) { it.findViewById<AppCompatTextView>(R.id.ui_titreObjectfBilan).text.isNotEmpty() }
        val second = c1.row(R.id.ui_competencesBilanRecycler, 1) { it.findViewById<AppCompatTextView>(R.id.ui_titreObjectfBilan).text.isNotEmpty() }
        first.findViewById<View>(R.id.ui_B1).performClick()
        second.findViewById<View>(R.id.ui_B0).performClick()
        // Acquired is 0, in progress 1, not filled in -1.
        waitUntil {
            query("SELECT NOTE FROM BILAN_OBJECTIF_SEANCE WHERE BILAN_OBJECTIF_SEANCE_ID = ? ORDER BY OBJECTIF_ID", seance).take(3) == listOf("0", "1", "-1")
        }
    }
}
