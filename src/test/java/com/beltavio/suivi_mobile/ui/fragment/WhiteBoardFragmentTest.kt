/*
 * Tests ExpertActivity's whiteboard for student 12 against a stub server. openWhiteBoard logs in
 * and switches to the whiteboard fragment, draw feeds one three-event stroke, and clickAction taps
 * the floating menu's actions by position. The first test saves a drawing during a lesson, reads
 * its Dessin row and file, then stops the lesson online and compares those bytes with what the
 * server received. The other tests check undo, redo, new sheet and the eraser against the board's
 * listDrawPath.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.grantCamera
import com.beltavio.suivi_mobile.installPicasso
import com.beltavio.suivi_mobile.loginOnline
import com.beltavio.suivi_mobile.openActivity
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.CreateSeanceFunction
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.dialog.implementation.StopLeconDialog
import com.beltavio.suivi_mobile.ui.reuse.WhiteBoardView
import com.beltavio.suivi_mobile.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration

/** The whiteboard of ExpertActivity (student 12, expert, permit B). */
@RunWith(RobolectricTestRunner::class)
class WhiteBoardFragmentTest {
    companion object {
        /**
         * The seed is used as the rule gives it, with no edits.
         */
        @get:ClassRule @JvmStatic val server = StubServerRule()
    }

    @After fun tearDown() = resetApp()

    private fun openWhiteBoard(): ExpertActivity {
        grantCamera()
        installPicasso()
        loginOnline()
        // As ListeEleveActivity.requestEleve does for an expert student.
        ConfigSharePreference.currentPermis = EnumPermis.B.id
        ConfigSharePreference.idEleve = 12
        val expert = openActivity(ExpertActivity::class.java)
        // The student's sessions must be loaded before the activity switches fragments.
        waitUntil { expert.expertViewModel.listSeance.value != null }
        expert.goToFragment(R.id.nav_white_board)
        waitUntil { expert.supportFragmentManager.findFragmentByTag(WhiteBoardFragment.TAG)?.isResumed == true }
        return expert
    }

    private fun draw(view: WhiteBoardView, x: Float, y: Float) {
        // One timestamp serves all three events. From (50, 50) the stroke goes down at (50, 50),
        // moves to (70, 70) and lifts at (90, 90), adding one path to listDrawPath.
        val t = SystemClock.uptimeMillis()
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 40f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + dx, y + dx, 0))
        }
    }

    /** Clicks the action of ActionSimpleAdapter at [position] (undo, redo, new sheet, save, comment). */
    private fun clickAction(expert: ExpertActivity, position: Int) {
        val recycler = expert.findViewById<RecyclerView>(R.id.ui_actionSimpleRecycler)
        // The button toggles the menu, so it is tapped only when the action list is hidden.
        if (recycler.visibility != View.VISIBLE) expert.findViewById<View>(R.id.ui_openCloseMenuFAB).performClick()
        // Lets the next frame lay the menus out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Fails at once if no row has been laid out at that position.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aDrawingSavedDuringASessionIsStoredWithItsDessinRow() {
        val expert = openWhiteBoard()
        // A lesson of the reference type 7, given as both the type and the parent.
        CreateSeanceFunction(expert).invoke("2026-01-05 10:00:00", null, 7, 7)
        waitUntil { expert.expertViewModel.currentSeance.value != null }
        val idSeance = ConfigSharePreference.idCurrentSeance
        // Starting a lesson shows the competences screen (as ExpertScreensTest waits for), so the
        // whiteboard is opened again.
        expert.goToFragment(R.id.nav_white_board)
        waitUntil { expert.supportFragmentManager.findFragmentByTag(WhiteBoardFragment.TAG)?.isResumed == true }

        draw(expert.findViewById(R.id.ui_paintViewPainterImageView), 50f, 50f)
        // Position 3 is save.
        clickAction(expert, 3)

        val dao = RoomDatabaseManager.getDatabase(expert.application, GlobalScope).dessinDao()
        var dessins = listOf<Dessin>()
        // The DAO is queried on the IO dispatcher through runBlocking, and the call is repeated
        // until the save has written at least one row.
        waitUntil { dessins = runBlocking(Dispatchers.IO) { dao.getListDessinBySeanceId(idSeance) }; dessins.isNotEmpty() }
        assertEquals(1, dessins.size)
        // Read now: once the server has answered, the app may replace the local file by the server's.
        val drawn = File(dessins[0].path).readBytes()
        assertTrue(drawn.isNotEmpty())

        // Stopping the lesson sends the drawing with it.
        expert.findViewById<View>(R.id.ui_navStartStopSeance).performClick()
        waitUntil { expert.supportFragmentManager.fragments.any { it is StopLeconDialog && it.isResumed } }
        (ActivityWithDialog.dialog as StopLeconDialog).requireView().findViewById<View>(R.id.ui_validButtonStartStopDialog).performClick()
        // Stopping online sends the lesson; exactly one session for student 12 means this one and
        // no other.
        waitUntil { server.server.sessionsOf(12).size() == 1 }
        val sent = server.server.sessionsOf(12)[0].asJsonObject.getAsJsonArray("dessin")
        assertEquals(1, sent.size())
        // The file the server serves must be byte for byte the one saved locally.
        assertArrayEquals(drawn, URL(sent[0].asJsonObject["url"].asString).readBytes())

        // The historic shows the session with its drawing.
        waitUntil {
            // The main looper is idled inside the wait so the historic's list can lay out its
            // rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            expert.findViewById<View>(R.id.ui_dessinViewItemHistoricCompetence)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun undoTakesBackTheLastPathRedoPutsItBackAndANewSheetClearsBoth() {
        val expert = openWhiteBoard()
        val board = expert.findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView)
        draw(board, 50f, 50f)
        draw(board, 100f, 100f)
        // The path object itself is kept, so the test can check that redo restores that same path.
        val second = board.listDrawPath[1]

        clickAction(expert, 0)
        assertEquals(1, board.listDrawPath.size)
        clickAction(expert, 1)
        assertEquals(listOf(second), board.listDrawPath.drop(1))

        // A new path ends the redo history.
        clickAction(expert, 0)
        draw(board, 150f, 150f)
        clickAction(expert, 1)
        assertEquals(2, board.listDrawPath.size)

        // A new sheet is blank, with nothing to redo.
        clickAction(expert, 2)
        clickAction(expert, 1)
        assertTrue(board.listDrawPath.isEmpty())
    }

    @Test
    fun erasingRemovesTheChosenPathAndRedoPutsItBack() {
        val expert = openWhiteBoard()
        val board = expert.findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView)
        draw(board, 50f, 50f)
        draw(board, 100f, 100f)
        val first = board.listDrawPath[0]
        // Opens the menu so that the tool selector gets laid out.
        expert.findViewById<View>(R.id.ui_openCloseMenuFAB).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The eraser tool lists the paths; picking the first one erases it.
        val selector = expert.findViewById<RecyclerView>(R.id.ui_actionSelectorRecycler)
        // The selector's item 2 is the eraser, which lists one entry per path.
        selector.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val paths = expert.findViewById<RecyclerView>(R.id.ui_actionTypeRecycler)
        assertEquals(2, paths.adapter!!.itemCount)
        // Picking entry 0 erases the first path, and the path list shrinks with it.
        paths.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, board.listDrawPath.size)
        assertEquals(1, paths.adapter!!.itemCount)

        // Redo puts the erased path back at index 0, and the eraser's list grows to 2 again.
        clickAction(expert, 1)
        assertEquals(first, board.listDrawPath[0])
        assertEquals(2, paths.adapter!!.itemCount)
    }
}
