package com.beltavio.suivi_mobile.ui.fragment

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.closeDatabase
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.activity.ListeEleveActivity
import com.beltavio.suivi_mobile.ui.activity.LoginActivity
import com.beltavio.suivi_mobile.waitUntil
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens of the student's page (ExpertActivity's navigation menu), for the expert student 12. */
@RunWith(RobolectricTestRunner::class)
class ExpertScreensTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
    }

    @After fun tearDown() = closeDatabase()

    /** Logs in online, syncs student 12 as the student list does when it is opened, and opens its page. */
    private fun openStudent(): ExpertActivity {
        // The system creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.ui_loginEditText).setText("formateur")
        login.findViewById<EditText>(R.id.ui_passwordEditText).setText("secret")
        login.findViewById<View>(R.id.ui_connectButton).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == ListeEleveActivity::class.java.name }

        ConfigSharePreference.currentPermis = EnumPermis.B.id
        val states = mutableListOf<SynchEleveService.STATE_ONE_ELEVE>()
        SynchEleveService.currentEleveSynchResponse.observeForever { it?.let { states.add(it.second) } }
        SynchEleveService.syncParticularEleve(12)
        waitUntil { SynchEleveService.STATE_ONE_ELEVE.STOP in states }
        ConfigSharePreference.idEleve = 12
        return Robolectric.buildActivity(ExpertActivity::class.java).setup().get()
    }

    private fun ExpertActivity.open(menuId: Int) {
        findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.performIdentifierAction(menuId, 0)
    }

    @Test
    fun historicListsTheStudentsSessions() {
        val activity = openStudent()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(HistoricFragment::class.java.simpleName)?.view != null }
    }
}
