package com.beltavio.suivi_mobile.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.grantCamera
import com.beltavio.suivi_mobile.installPicasso
import com.beltavio.suivi_mobile.loginOnline
import com.beltavio.suivi_mobile.openActivity
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.CreateSeanceFunction
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.waitUntil
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Shared by the tests of the student's page screens.

/**
 * Logs in online, then opens student 12 as the student list does for an expert student: the
 * list's licence category and the student's licence in it, the student's sync, its page.
 */
internal fun openStudent(permis: Int, categorie: Int = 1): ExpertActivity {
    installPicasso()
    grantCamera()
    loginOnline()

    ConfigSharePreference.categoriePermis = categorie
    ConfigSharePreference.currentPermis = permis
    val states = mutableListOf<SynchEleveService.STATE_ONE_ELEVE>()
    SynchEleveService.currentEleveSynchResponse.observeForever { it?.let { states.add(it.second) } }
    SynchEleveService.syncParticularEleve(12)
    waitUntil { SynchEleveService.STATE_ONE_ELEVE.STOP in states }
    ConfigSharePreference.idEleve = 12
    val activity = openActivity(ExpertActivity::class.java)
    waitUntil { activity.expertViewModel.currentEleveExpert.value != null }
    return activity
}

/** Starts a session as the start dialog does once the school's type [type], child of [parent], is chosen. */
internal fun ExpertActivity.startSession(type: Int, parent: Int) {
    CreateSeanceFunction(this)(getCurrentDateLocale(), null, type, parent)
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
