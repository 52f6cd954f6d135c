package com.beltavio.suivi_mobile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.beltavio.stubs.keystore.AndroidKeyStoreStandIn
import com.beltavio.stubs.server.StubServer
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.services.SynchEleveRepositoryProvider
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ListeEleveActivity
import com.beltavio.suivi_mobile.ui.activity.LoginActivity
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts the replacement server (stubs/server, seeded from stubs/server/seed.json) on this
 * machine (after [editSeed] has changed the seed, if given), points the app's API_ENDPOINT and
 * SMARTMOOV_API_ENDPOINT (the partner's video list) at it, and installs the key-store stand-in. Use it as a
 * class rule, so that it runs before Robolectric creates the App:
 * `companion object { @get:ClassRule @JvmStatic val server = StubServerRule() }`.
 * Seeded trainer: formateur / secret.
 */
class StubServerRule(private val editSeed: (JsonObject) -> Unit = {}) : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        AndroidKeyStoreStandIn.install()
        server = StubServer(File("stubs/server/seed.json").inputStream().use { StubServer.readSeed(it) }.also(editSeed))
        ConfigApp.API_ENDPOINT = server.start(0)
        ConfigApp.SMARTMOOV_API_ENDPOINT = server.baseUrl()
    }

    override fun after() = server.stop()
}

/** Activities the test opened with [openActivity], closed by [resetApp]. */
private val opened = mutableListOf<ActivityController<*>>()

/** Starts [activity] as the system would; [resetApp] destroys it after the test, which ends its view models' work. */
fun <T : Activity> openActivity(activity: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(activity, intent).also { opened += it }.setup().get()

/** Opens the login form, types [user] and [password] and clicks connect. */
fun login(user: String, password: String): LoginActivity {
    val activity = openActivity(LoginActivity::class.java)
    activity.findViewById<EditText>(R.id.ui_loginEditText).setText(user)
    activity.findViewById<EditText>(R.id.ui_passwordEditText).setText(password)
    activity.findViewById<View>(R.id.ui_connectButton).performClick()
    return activity
}

/** Logs the seeded trainer in online and waits until the login starts the student list; returns the login activity. */
fun loginOnline(): LoginActivity {
    val login = login("formateur", "secret")
    waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == ListeEleveActivity::class.java.name }
    return login
}

/** The system creates the manifest's providers at start; Robolectric only on demand, and Picasso.get() needs its own. */
fun installPicasso() {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
}

/** Grants the camera permission to the app, as the user does when asked. */
fun grantCamera() =
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)

/** Opens the app's database as the app does and lets the reference data (session types, permits …) go in first. */
fun openDatabase(context: CoroutineContext = EmptyCoroutineContext): RoomDatabaseManager {
    val scope = CoroutineScope(SupervisorJob() + context)
    val db = RoomDatabaseManager.getDatabase(ApplicationProvider.getApplicationContext<Context>(), scope)
    db.openHelper.writableDatabase
    runBlocking { scope.coroutineContext[Job]!!.children.toList().joinAll() }
    return db
}

/**
 * Ends what a test leaves behind, so the next test, with a new App, starts clean: destroys the
 * activities it opened, stops the sync service's work, closes the database singleton, and drops the
 * other process-wide state (the view-model factory holding this test's App, the shared dialogs, the
 * sync service's repository on this test's database, built again on first use).
 */
fun resetApp() {
    opened.asReversed().forEach { it.close() }
    opened.clear()
    SynchEleveService.onStopSynch()
    val field = RoomDatabaseManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as RoomDatabaseManager?)?.close()
    field.set(null, null)
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    ActivityWithDialog.dialog = null
    ActivityWithDialog.dialogNetwork = null
    // The service's `by lazy` repository: made uninitialised again, as a new lazy of the same provider.
    val repository = SynchEleveService::class.java.getDeclaredField("repository\$delegate").apply { isAccessible = true }.get(null)
    val fresh = lazy(SynchEleveRepositoryProvider)
    for (name in listOf("initializer", "_value")) {
        val f = repository.javaClass.getDeclaredField(name).apply { isAccessible = true }
        f.set(repository, f.get(fresh))
    }
}

/**
 * Runs the main looper, moving its clock on so that delays pass, until [done] holds (background
 * coroutines run on their own threads).
 */
fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
