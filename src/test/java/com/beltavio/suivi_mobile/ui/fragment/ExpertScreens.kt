package com.beltavio.suivi_mobile.ui.fragment

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.CreateSeanceFunction
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.activity.ListeEleveActivity
import com.beltavio.suivi_mobile.ui.activity.LoginActivity
import com.beltavio.suivi_mobile.waitUntil
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shared by the tests of the student's page screens.

/**
 * Logs in online, then opens student 12 as the student list does for an expert student: the
 * list's licence category and the student's licence in it, the student's sync, its page.
 */
internal fun openStudent(permis: Int, categorie: Int = 1): ExpertActivity {
    // The system creates the manifest's providers at start; Robolectric only on first use.
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.ui_loginEditText).setText("formateur")
    login.findViewById<EditText>(R.id.ui_passwordEditText).setText("secret")
    login.findViewById<View>(R.id.ui_connectButton).performClick()
    waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == ListeEleveActivity::class.java.name }

    ConfigSharePreference.categoriePermis = categorie
    ConfigSharePreference.currentPermis = permis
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
internal fun ExpertActivity.startSession(type: Int) {
    CreateSeanceFunction(this)(getCurrentDateLocale(), null, type, type)
    waitUntil { expertViewModel.currentSeance.value?.evaluationTypeId == type }
}

internal fun ExpertActivity.open(menuId: Int) {
    findViewById<NavigationView>(R.id.ui_navViewExpertActivity).menu.performIdentifierAction(menuId, 0)
}

internal inline fun <reified T : Fragment> ExpertActivity.shown(): T {
    var found: T? = null
    waitUntil {
        found = supportFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?
        found?.isResumed == true
    }
    return found!!
}

/** The page of a pager fragment whose "section_number" argument is [section]. */
internal inline fun <reified T : Fragment> Fragment.page(section: Int): T {
    var found: T? = null
    waitUntil {
        found = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.arguments?.getInt("section_number") == section }
        found?.view != null
    }
    return found!!
}

/** Row [position] of the recycler [id] once it is bound with [ready] true on it. */
internal fun Fragment.row(id: Int, position: Int, ready: (View) -> Boolean = { true }): View {
    var row: View? = null
    waitUntil {
        val recycler = view?.findViewById<RecyclerView>(id)
        recycler?.scrollToPosition(position)
        row = recycler?.findViewHolderForAdapterPosition(position)?.itemView
        row?.let(ready) == true
    }
    return row!!
}

internal fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

/** The view of the dialog of class [type] that the screens show, once it is on screen. */
internal fun dialogView(type: Class<*>): View {
    waitUntil { type.isInstance(ActivityWithDialog.dialog) && ActivityWithDialog.dialog?.view != null }
    return ActivityWithDialog.dialog!!.requireView()
}

/** First column of the rows of [sql], read from the app's database. */
internal fun query(sql: String, vararg args: Any): List<String?> {
    val db = RoomDatabaseManager.getDatabase(ApplicationProvider.getApplicationContext(), CoroutineScope(Dispatchers.IO))
    db.openHelper.readableDatabase.query(sql, args).use { c ->
        val out = mutableListOf<String?>()
        while (c.moveToNext()) out.add(c.getString(0))
        return out
    }
}

internal val seance get() = ConfigSharePreference.idCurrentSeance
