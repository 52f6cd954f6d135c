/*
 * Robolectric tests of the login screen against a stub server shared by the class. An online login
 * opens the student list, a wrong password shows the server's message, and an offline login is
 * checked against the trainer stored by the last online login. One test parses a login response
 * with Gson directly. Messages are read from the shared network dialog in ActivityWithDialog, and
 * resetApp runs after each test.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetConnexion
import com.beltavio.suivi_mobile.login
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
    }

    @After fun tearDown() = resetApp()

    /**
     * nextStartedActivity takes the started intent off the queue; the result is false when nothing
     * was started or when another screen was started.
     */
    private fun opensStudentList(activity: LoginActivity) =
        shadowOf(activity).nextStartedActivity?.component?.className == ListeEleveActivity::class.java.name

    /**
     * Null while no network dialog is shown or while it has no message view.
     */
    private fun shownMessage(activity: LoginActivity): String? =
        ActivityWithDialog.dialogNetwork?.view?.findViewById<AppCompatTextView>(R.id.ui_messageAppCompatTextViewRequestDialog)?.text?.toString()

    private fun goOffline() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // With no active network info, the login uses its offline path.
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    @Test
    fun onlineLoginOpensTheStudentList() {
        val activity = login("formateur", "secret")
        waitUntil { opensStudentList(activity) }
    }

    @Test
    fun onlineLoginWithAWrongPasswordShowsTheServerMessage() {
        val activity = login("formateur", "wrong")
        waitUntil { shownMessage(activity)?.contains("incorrect") == true }
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun offlineLoginChecksTheTrainerStoredByTheLastOnlineLogin() {
        val first = login("formateur", "secret")
        waitUntil { opensStudentList(first) }
        // Waiting for the first dialog to close makes shownMessage read the offline login's
        // dialog, not the online one.
        waitUntil { ActivityWithDialog.dialogNetwork == null }

        goOffline()
        val refused = login("formateur", "wrong")
        val error = ApplicationProvider.getApplicationContext<Context>().getString(R.string.dialog_error_formateur_bdd_message)
        // Offline refusal shows the app's own string resource rather than a server message.
        waitUntil { shownMessage(refused) == error }
        assertNull(shadowOf(refused).peekNextStartedActivity())

        val accepted = login("formateur", "secret")
        waitUntil { opensStudentList(accepted) }
    }

    @Test
    fun aLoginResponseWhoseSettingsHaveNoSessionTypeListGivesNoSessionType() {
        // The settings have no liste_evaluation_type array; the conversion must then give an empty
        // list without throwing.
        val json = """{"provenance": {"prefix": "AE", "num_autoecole": "0042", "entite": 1},
            "parametrage": {"courant": {"seuil_examen": {"5": 20.0}, "comptabiliser_examen_comme_lecon": true}}}"""
        val connexion = ServiceGenerator.gson.fromJson(json, GetConnexion::class.java)
        assertEquals(emptyList<Any>(), connexion.transformToListSeanceType())
    }
}
