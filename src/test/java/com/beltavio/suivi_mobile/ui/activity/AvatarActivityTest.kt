package com.beltavio.suivi_mobile.ui.activity

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.app.Activity
import android.content.Intent
import org.robolectric.android.controller.ActivityController
import org.junit.Before
import androidx.lifecycle.ViewModelProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.closeDatabase
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.waitUntil
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** AvatarActivity: the student's photo becomes the student's avatar (student 12). */
@RunWith(RobolectricTestRunner::class)
class AvatarActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
    }

    @Before fun setUp() {
        // Static state that outlives each test's App: the view model factory keeps the first App, and the shown dialog.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        ActivityWithDialog.dialog = null
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts [activity] as the system would; it is destroyed after the test, which ends its view models' work. */
    private fun <T : Activity> open(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).also { opened += it }.setup().get()

    @After fun tearDown() {
        opened.asReversed().forEach { it.close() }
        ActivityWithDialog.dialog = null
        closeDatabase()
    }

    /** Logs in, opens AvatarActivity from the header of student 12's ExpertActivity, takes the photo, waits for the activity to close; returns the avatar stored then. */
    private fun takeAvatarPhoto(online: Boolean): String {
        val login = open(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.ui_loginEditText).setText("formateur")
        login.findViewById<EditText>(R.id.ui_passwordEditText).setText("secret")
        login.findViewById<View>(R.id.ui_connectButton).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == ListeEleveActivity::class.java.name }
        // As ListeEleveActivity.requestEleve does for an expert student; AvatarActivity opens from ExpertActivity's header.
        ConfigSharePreference.idEleve = 12
        shadowOf(login.application).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val expert = open(ExpertActivity::class.java)
        expert.findViewById<View>(R.id.ui_navModifAvatarButton).performClick()
        val intent = shadowOf(expert).nextStartedActivity
        if (!online) {
            shadowOf(login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        }
        val avatar = open(AvatarActivity::class.java, intent)
        avatar.findViewById<View>(R.id.ui_takePictureImageButtonAvatar).performClick()
        waitUntil { avatar.isFinishing }
        val eleveDao = RoomDatabaseManager.getDatabase(avatar.application, GlobalScope).eleveDao()
        var stored = ""
        // Offline, the activity closes while the local copy is still being written.
        waitUntil { stored = runBlocking(Dispatchers.IO) { eleveDao.getEleve2(12).avatar }; stored.isNotEmpty() }
        return stored
    }

    @Test
    fun theUploadedPhotoBecomesTheAvatarWithTheServersUrl() {
        assertEquals(server.server.baseUrl() + "files/12_12-Avatar.jpg", takeAvatarPhoto(online = true))
    }

    @Test
    fun offlineThePhotoStaysLocal() {
        val path = takeAvatarPhoto(online = false)
        assertTrue(File(path).length() > 0)
    }
}
