package com.beltavio.suivi_mobile.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.grantCamera
import com.beltavio.suivi_mobile.installPicasso
import com.beltavio.suivi_mobile.loginOnline
import com.beltavio.suivi_mobile.openActivity
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** AvatarActivity: the student's photo becomes the student's avatar (student 12). */
@RunWith(RobolectricTestRunner::class)
class AvatarActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
    }

    @After fun tearDown() = resetApp()

    /** Logs in, opens AvatarActivity from the header of student 12's ExpertActivity, takes the photo, waits for the activity to close; returns the avatar stored then. */
    private fun takeAvatarPhoto(online: Boolean): String {
        val login = loginOnline()
        // As ListeEleveActivity.requestEleve does for an expert student; AvatarActivity opens from ExpertActivity's header.
        ConfigSharePreference.idEleve = 12
        grantCamera()
        installPicasso()
        val expert = openActivity(ExpertActivity::class.java)
        expert.findViewById<View>(R.id.ui_navModifAvatarButton).performClick()
        val intent = shadowOf(expert).nextStartedActivity
        if (!online) {
            shadowOf(login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        }
        val avatar = openActivity(AvatarActivity::class.java, intent)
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
