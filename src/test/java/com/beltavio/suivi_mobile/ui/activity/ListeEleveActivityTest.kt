/*
 * Robolectric tests of ListeEleveActivity against one stub server shared by the whole class. Each
 * test logs in online, opens the list from the intent the login started, then clicks views and
 * checks the shown rows, the Room database and the sessions the stub server holds. Background work
 * is awaited through waitUntil conditions, and Room reads and writes go through offMain.
 * installPicasso runs before each test and resetApp after each.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.grantCamera
import com.beltavio.suivi_mobile.installPicasso
import com.beltavio.suivi_mobile.loginOnline
import com.beltavio.suivi_mobile.openActivity
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The student list after an online login: show/search/filter, full synchronisation, opening a student. */
@RunWith(RobolectricTestRunner::class)
class ListeEleveActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
        /**
         * Base64 text posted as the only drawing of the server session in the sync test, whose URL
         * is later checked to exist on the device.
         */
        const val PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }

    @Before fun setUp() = installPicasso()

    @After fun tearDown() = resetApp() // a daily sync may still run: resetApp stops it

    /** Logs in online as LoginTest does, then opens the student list the login started. */
    private fun openList(beforeList: () -> Unit = {}): ListeEleveActivity {
        // nextStartedActivity takes the list intent off the login activity's queue, so the list
        // opens with whatever extras the login put in it.
        val intent = shadowOf(loginOnline()).nextStartedActivity
        // The hook runs after login but before the list opens, so data it writes is already stored
        // when opening the list starts its daily sync.
        beforeList()
        return openActivity(ListeEleveActivity::class.java, intent)
    }

    /**
     * Reads the names in adapter order from the rows that are bound; rows without the name view
     * are dropped by mapNotNull.
     */
    private fun shownNames(activity: ListeEleveActivity): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id.ui_recyclerListeEleve)
        // Measuring and laying out at a fixed 1080x1920 makes the recycler bind its rows before
        // they are read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            recycler.getChildAt(it).findViewById<TextView>(R.id.ui_studentItemNameTextView)?.text?.toString()
        }
    }

    /**
     * Only rows that are already laid out are searched, so a shownNames call must come first.
     * first() throws if no row shows the name, and the click goes to the row's ui_riffleListeEleve
     * view rather than to the row.
     */
    private fun tap(activity: ListeEleveActivity, name: String) {
        val recycler = activity.findViewById<RecyclerView>(R.id.ui_recyclerListeEleve)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.ui_studentItemNameTextView)?.text == name }
            .findViewById<View>(R.id.ui_riffleListeEleve).performClick()
    }

    /** Room refuses queries on the main thread. */
    private fun <T> offMain(query: () -> T): T = runBlocking(Dispatchers.IO) { query() }

    /**
     * Both must hold: the service is in STOP and the last-sync label is a timestamp such as 03/05
     * 14:30; a label with any other text keeps the wait going.
     */
    private fun syncDone(activity: ListeEleveActivity) =
        SynchEleveService.currentState.value == SynchEleveService.STATE.STOP &&
            activity.findViewById<TextView>(R.id.ui_infoSynchroEleveListeEleve).text.matches(Regex("\\d\\d/\\d\\d \\d\\d:\\d\\d"))

    @Test
    fun listShowsTheStudentsAndSearchAndExpertFilterNarrowIt() {
        val activity = openList()
        // The seed gives two students, listed in this order.
        waitUntil { shownNames(activity) == listOf("BERNARD Hugo", "DURAND Alice") }

        val search = activity.findViewById<Toolbar>(R.id.ui_toolbarListeEleve).menu
            .findItem(R.id.menu_liste_eleve_toolbar_action_search).actionView as SearchView
        // The lowercase query ali still keeps DURAND Alice, so the search ignores case; submit is
        // false, so only the text change filters.
        search.setQuery("ali", false)
        waitUntil { shownNames(activity) == listOf("DURAND Alice") }
        // Clearing the query brings both rows back before the filter is tested on its own.
        search.setQuery("", false)
        waitUntil { shownNames(activity).size == 2 }

        // The expert filter keeps only DURAND Alice, the student that later tests open in
        // ExpertActivity.
        activity.findViewById<AppCompatCheckBox>(R.id.ui_checkBoxFilterListeEleve).performClick()
        waitUntil { shownNames(activity) == listOf("DURAND Alice") }
    }

    /** Stores a session for a student on the server, as another device would send it. */
    private fun postLeconOnServer(eleveId: Int, observation: String, dessins: String = "") {
        // The body is built by string templates, so observation must not contain quotes or
        // backslashes. dessins is pasted raw inside the brackets and must already be JSON, such as
        // a quoted base64 string.
        val lecon = """{"date_debut":"2024-05-02 10:00:00","date_fin":"2024-05-02 11:00:00",
            "observation":"$observation","formateur":"MARTIN Paul","evaluation_type_id":107, "evaluation_type_parent_id":7, "dessin":[$dessins]}"""
        (URL(server.server.baseUrl() + "api/v2/appli/suivi_mobile/student/add_lecon/$eleveId").openConnection() as HttpURLConnection).run {
            // Writing the body sends the POST. Reading responseCode waits for the reply, and any
            // status other than 200 fails the test.
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(lecon.toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    /**
     * A getter, so each use calls getDatabase again, with GlobalScope as the scope argument.
     */
    private val db get() = RoomDatabaseManager.getDatabase(ApplicationProvider.getApplicationContext(), GlobalScope)

    /** A session of a past day kept on this device, not sent yet. */
    private fun insertLocalSeance(eleveId: Int, observation: String, isFinalise: Boolean) = offMain {
        // A null idDist and a false isSaveDist mark the session as never sent. Its fixed start and
        // end put it on a past day, which the offline test depends on.
        runBlocking { db.seanceDao().insert(Seance(idDist = null, idNomapad = null, eleveId = eleveId, evaluationId = null,
            dateDebut = "2024-05-03 10:00:00", dateFin = "2024-05-03 11:00:00", observation = observation, formateur = "MARTIN Paul",
            couleur = "#1565C0", evaluationTypeId = 107, evaluationTypeParentId = 7, etapeId = null, leconDuree = 1f, smartMoovVideoId = null,
            isFinalise = isFinalise, isSaveDist = false)) }
    }

    private fun localSeances(eleveId: Int) = offMain { db.seanceDao().getAllSeancesFromEleveId(eleveId) }

    @Test
    fun syncSendsFinalisedSessionsAndPhotosAndBringsTheServerSessionsAndSettings() {
        // A photo of student 12 taken offline, kept on the device.
        val photo = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "12-Avatar.jpg")
        // The local path is stored as the avatar before the list opens, so the first sync finds a
        // photo to upload.
        val activity = openList {
            photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            offMain { runBlocking { db.eleveDao().updateAvatar(12, photo.absolutePath) } }
        }
        // Opening the list starts the daily synchronisation (no sync yet today), which sends the photo.
        waitUntil { syncDone(activity) }
        // After the upload, the avatar holds the server file URL: the local file name with the
        // student id and an underscore before it, not the local path.
        assertEquals(server.server.baseUrl() + "files/12_12-Avatar.jpg",
            offMain { db.eleveDao().getListEleveMin("0042") }.single { it.id == 12 }.avatar)

        // A finalised session not yet sent, and a session the server got from elsewhere.
        insertLocalSeance(12, "Envoyée", isFinalise = true)
        // The quotes around PIXEL_PNG make it a JSON string inside the dessin array.
        postLeconOnServer(12, "Créneau", "\"$PIXEL_PNG\"")

        activity.findViewById<View>(R.id.ui_syncButtonListeEleve).performClick()
        // syncDone already held after the first sync, so the wait also requires the server session
        // to be stored locally. This proves that the manual sync finished.
        waitUntil { syncDone(activity) && localSeances(12).any { it.observation == "Créneau" } }

        // Exactly one copy on the server shows that the finalised local session was sent once.
        assertEquals(1, server.server.sessionsOf(12).count { it.asJsonObject["observation"].asString == "Envoyée" })
        val sent = localSeances(12).single { it.observation == "Envoyée" }
        // After sending, the local row is marked as saved and holds the server id.
        assertTrue(sent.isSaveDist && sent.idDist != null)
        assertEquals(4, offMain { db.synoptiqueCompetenceDao().getListSynoptiqueCompetence2(6) }.size)
        // The warning image stays hidden after a sync that succeeds; the unreachable-server test
        // expects it to be visible.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ui_imageCheckListeEleve).visibility)
        // The session's drawing is downloaded to the device.
        val dessinUrl = server.server.sessionsOf(12).map { it.asJsonObject }.single { it["observation"].asString == "Créneau" }
            .getAsJsonArray("dessin")[0].asJsonObject["url"].asString
        // The URL comes from the session stored on the server, so this checks that the file for
        // that URL exists for student 12.
        assertNotNull(ConfigImage.isFileExistByName(12, dessinUrl))
    }

    @Test
    fun tappingAStudentOpensExpertOrBasicScreen() {
        grantCamera()
        val activity = openList()
        waitUntil { syncDone(activity) && shownNames(activity).size == 2 }

        // The expert student is synchronised before its screen opens.
        postLeconOnServer(12, "Dernière")
        // The session posted just before the tap is stored locally once ExpertActivity starts, so
        // tapping an expert student syncs that student first.
        tap(activity, "DURAND Alice")
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ExpertActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // idEleve holds the id of the student tapped: 12 for DURAND Alice, 13 for BERNARD Hugo.
        assertEquals(12, ConfigSharePreference.idEleve)
        assertTrue(localSeances(12).any { it.observation == "Dernière" })

        tap(activity, "BERNARD Hugo")
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(BasicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(13, ConfigSharePreference.idEleve)
    }

    @Test
    fun offlineTheSyncButtonExplainsAndAnExpertStudentOpensWithItsPastSessionsFinalised() {
        grantCamera()
        val activity = openList()
        waitUntil { syncDone(activity) && shownNames(activity).size == 2 }
        // An unfinalised session that is waiting to be closed when the student opens.
        insertLocalSeance(12, "En cours", isFinalise = false)
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // With no active network info, the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null)

        activity.findViewById<View>(R.id.ui_syncButtonListeEleve).performClick()
        // The explanation is looked for among all texts in the fragment tagged
        // ListeEleveActivity.TAG.
        waitUntil { shownTexts(activity.supportFragmentManager.findFragmentByTag(ListeEleveActivity.TAG)?.view)
            .any { it.startsWith("Pas de connexion") } }
        // The offline button click never moves the service out of STOP.
        assertEquals(SynchEleveService.STATE.STOP, SynchEleveService.currentState.value)

        tap(activity, "DURAND Alice")
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ExpertActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening the expert student while offline finalises the pending session from a past day.
        // This runs in the background, so it is awaited.
        waitUntil { localSeances(12).single { it.observation == "En cours" }.isFinalise }
    }

    @Test
    fun withTheServerUnreachableTheSyncShowsAnErrorAndAStudentStaysClosed() {
        grantCamera()
        val activity = openList()
        waitUntil { syncDone(activity) && shownNames(activity).size == 2 }

        // ConfigApp.API_ENDPOINT is shared state, so it is saved here and restored in finally even
        // when an assertion fails.
        val endpoint = ConfigApp.API_ENDPOINT
        ConfigApp.API_ENDPOINT = "http://127.0.0.1:1/api/" // nothing listens there
        try {
            // Captured so the test can check that a failed sync leaves the last-sync label
            // unchanged.
            val lastSync = activity.findViewById<TextView>(R.id.ui_infoSynchroEleveListeEleve).text.toString()
            activity.findViewById<View>(R.id.ui_syncButtonListeEleve).performClick()
            val warning = activity.findViewById<View>(R.id.ui_imageCheckListeEleve)
            waitUntil { SynchEleveService.currentState.value == SynchEleveService.STATE.STOP && warning.visibility == View.VISIBLE }
            assertEquals(lastSync, activity.findViewById<TextView>(R.id.ui_infoSynchroEleveListeEleve).text.toString())

            // An expert student is synced before opening, so with the server unreachable the tap
            // ends in the network dialog.
            tap(activity, "DURAND Alice")
            // The request dialog keeps the failure's details for the user.
            waitUntil { shownTexts(ActivityWithDialog.dialogNetwork?.view).any { it.contains("127.0.0.1:1") } }
        } finally {
            ConfigApp.API_ENDPOINT = endpoint
        }
        // Checked after the endpoint is restored: the failed sync started no screen.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    /**
     * Depth-first walk of the view tree collecting every TextView's text, which includes buttons;
     * a null view gives an empty list.
     */
    private fun shownTexts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
