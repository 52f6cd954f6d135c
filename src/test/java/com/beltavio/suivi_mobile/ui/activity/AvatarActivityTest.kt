package com.beltavio.suivi_mobile.ui.activity

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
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

    @After fun tearDown() = closeDatabase()

    /** Logs in, opens AvatarActivity from the header of student 12's ExpertActivity, takes the photo, waits for the activity to close; returns the avatar stored then. */
    private fun takeAvatarPhoto(online: Boolean): String {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.ui_loginEditText).setText("formateur")
        login.findViewById<EditText>(R.id.ui_passwordEditText).setText("secret")
        login.findViewById<View>(R.id.ui_connectButton).performClick()
        // The machine may be busy: a login is given a minute.
        waitUntil(60_000) { shadowOf(login).peekNextStartedActivity()?.component?.className == ListeEleveActivity::class.java.name }
        // As ListeEleveActivity.requestEleve does for an expert student; AvatarActivity opens from ExpertActivity's header.
        ConfigSharePreference.idEleve = 12
        shadowOf(login.application).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val expert = Robolectric.buildActivity(ExpertActivity::class.java).setup().get()
        expert.findViewById<View>(R.id.ui_navModifAvatarButton).performClick()
        val intent = shadowOf(expert).nextStartedActivity
        if (!online) {
            shadowOf(login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        }
        val avatar = Robolectric.buildActivity(AvatarActivity::class.java, intent).setup().get()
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
