package com.beltavio.suivi_mobile

import android.os.Looper
import com.beltavio.stubs.keystore.AndroidKeyStoreStandIn
import com.beltavio.stubs.server.StubServer
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.google.gson.JsonObject
import androidx.lifecycle.ViewModelProvider
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the replacement server (stubs/server, seeded from stubs/server/seed.json) on this
 * machine (after [editSeed] has changed the seed, if given), points the app's API_ENDPOINT at it, and installs the key-store stand-in. Use it as a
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
    }

    override fun after() = server.stop()
}

/**
 * Closes the app's database singleton and drops the other process-wide state a test leaves
 * (the view-model factory holding this test's App, the shared dialogs), so the next test, with a
 * new App, starts clean.
 */
fun closeDatabase() {
    val field = RoomDatabaseManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as RoomDatabaseManager?)?.close()
    field.set(null, null)
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    ActivityWithDialog.dialog = null
    ActivityWithDialog.dialogNetwork = null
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
