package com.beltavio.suivi_mobile.data.bdd

import android.graphics.Color
import com.beltavio.stubs.keystore.AndroidKeyStoreStandIn
import com.beltavio.suivi_mobile.openDatabase
import com.beltavio.suivi_mobile.resetApp
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opening the app's database creates the schema and fills in the reference data. */
@RunWith(RobolectricTestRunner::class)
class RoomDatabaseManagerTest {

    /**
     * Installed once for the class, before any test opens the database.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @After fun tearDown() = resetApp()

    @Test
    fun firstOpenFillsTheReferenceTables() {
        val errors = mutableListOf<Throwable>()
        // The handler joins the scope that openDatabase builds around a SupervisorJob. A failing
        // prefill job is therefore collected here and does not cancel its siblings.
        val db = openDatabase(CoroutineExceptionHandler { _, e -> errors += e }).openHelper.writableDatabase

        // Checked before the counts, since a failed prefill job would otherwise show only as a
        // wrong count further down.
        assertEquals(emptyList<Throwable>(), errors)
        // Reads the single count(*) column of the first and only row.
        fun count(table: String) = db.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        // Each table must hold exactly as many rows as its source list, so any row lost or added
        // shows as a mismatch.
        assertEquals(LIST_PERMIS.size, count("PERMIS"))
        assertEquals(ListPermisCepcObjectif().size, count("PERMIS_CEPC_OBJECTIF"))
        assertEquals(LIST_CEPC_NOTE.size, count("CEPC_NOTE"))
        assertEquals(LIST_CEPC_OBJECTIF_NOTE.size, count("CEPC_OBJECTIF_NOTE"))
        assertEquals(ListSeanceType().size, count("SEANCE_TYPE"))
        assertEquals(LIST_BILAN_OBJECTIF.size, count("BILAN_OBJECTIF"))
        assertEquals(PrepopulateDatabaseVerifQrList().size, count("VERIF_QR"))
        // The historic colours each session with its type's colour.
        db.query("SELECT COULEUR FROM SEANCE_TYPE").use { while (it.moveToNext()) Color.parseColor(it.getString(0)) }
    }
}
