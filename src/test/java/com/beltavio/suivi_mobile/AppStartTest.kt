/*
 * Runs under Robolectric and checks three things: the application object is App, the package's
 * launch intent names LoginActivity, and opening LoginActivity with that intent shows the four
 * login views as visible.
 */
package com.beltavio.suivi_mobile

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.beltavio.stubs.keystore.AndroidKeyStoreStandIn
import com.beltavio.suivi_mobile.ui.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as a launcher starts it (App, then the launcher activity) and shows its login form. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        /**
         * The key store is installed once, before the class's tests, ahead of the application
         * object that Robolectric creates for each test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @After fun tearDown() = resetApp()

    @Test
    fun launcherActivityShowsTheLoginForm() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(context is App)
        // The !! calls fail the test if the package has no launch intent or if the intent names no
        // component.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)

        val activity = openActivity(LoginActivity::class.java, launch)

        for (id in listOf(R.id.ui_loginEditText, R.id.ui_passwordEditText, R.id.ui_saveLoginCheckBox, R.id.ui_connectButton)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
    }
}
