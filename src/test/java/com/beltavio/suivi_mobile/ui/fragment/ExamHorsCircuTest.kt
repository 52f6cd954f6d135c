/*
 * Robolectric test of ExamHorsCircuFragment for a student trained as expert on the A1 licence. The
 * class rule edits the stub server's seed so that student 12 also asks for A1 with the expert
 * motorbike product, and the school offers evaluation type 118 as an off-road mock exam. The test
 * opens that student, starts the exam and scores attempts through each row's buttons. It then
 * checks the fragment's current note and the rows written to EXAM_HORS_CIRCU_DETAIL_SEANCE and
 * EXAM_HORS_CIRCU_ESSAI.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.EnumPermis
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.waitUntil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The off-road mock exam (motorbike A1) of student 12. */
@RunWith(RobolectricTestRunner::class)
class ExamHorsCircuTest {
    companion object {
        /**
         * Evaluation type added to the school settings and passed to startSession; its tab_permis
         * [2] matches id 2 of the A1 licence added to student 12.
         */
        const val EXAM_HORS_CIRCU_A1 = 118

        /** Student 12 also trains for the A1 motorbike licence (expert), and the school offers its off-road mock exam. */
        @get:ClassRule @JvmStatic val server = StubServerRule { seed ->
            val alice = seed.getAsJsonArray("eleves")[0].asJsonObject
            // The first student of the seed's eleves array gets the extra licence request.
            alice.getAsJsonObject("cerfa").getAsJsonArray("tab_permis_demande").add(JsonParser.parseString(
                """{ "id": 2, "titre": "A1", "description": "", "categorie_id": 2, "categorie_titre": "Moto" }"""))
            alice.getAsJsonObject("produit").addProperty("suivi_mobile_expert_moto", true)
            seed.getAsJsonObject("autoecole").getAsJsonObject("parametrage").getAsJsonArray("liste_evaluation_type").add(JsonParser.parseString(
                """{ "evaluation_type_id": $EXAM_HORS_CIRCU_A1, "tab_permis": [2], "titre": "Examen blanc hors circulation", "description": "", "type_parent_id": 18, "duree": 3600, "couleur": "#ffaaaa", "is_enable": true }"""))
        }
    }

    @After fun tearDown() = resetApp()

    @Test
    fun offRoadExamNotesEachAttemptAndKeepsTheLastAsFinalNote() {
        // categorie 2 matches the categorie_id of the licence added in the seed.
        val activity = openStudent(EnumPermis.A1.id, categorie = 2)
        activity.startSession(EXAM_HORS_CIRCU_A1, EnumSeanceTypeParent.EXAM_BLANC_HORS_CIRCULATION_A1.id)
        val exam = activity.shown<ExamHorsCircuFragment>()

        // Notes A, B, C on buttons B0..B2; C (failed) opens the next attempt.
        val first = exam.row(R.id.ui_containerRecyclerExamHorsCircu, 0) { it.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text.isNotEmpty() }
        first.findViewById<View>(R.id.ui_B2).performClick()
        waitUntil { exam.text(R.id.ui_noteCourranteExamHorsCircu) == "C" }
        // NOTE_FINALE is joined with EXAM_DETAIL_IS_REUSSI, so C0 means final note C, not passed,
        // and A1 later means final note A, passed.
        waitUntil { query("SELECT NOTE_FINALE || EXAM_DETAIL_IS_REUSSI FROM EXAM_HORS_CIRCU_DETAIL_SEANCE WHERE SEANCE_ID = ?", seance) == listOf("C0") }
        // Validating the failed attempt opens a second one.
        first.findViewById<View>(R.id.ui_validEssaiExamHorsCircu).performClick()

        val second = exam.row(R.id.ui_containerRecyclerExamHorsCircu, 1) { it.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text.isNotEmpty() }
        // Once validated, the first attempt's valid button is disabled.
        assertEquals(false, exam.row(R.id.ui_containerRecyclerExamHorsCircu, 0).findViewById<View>(R.id.ui_validEssaiExamHorsCircu).isEnabled)
        second.findViewById<View>(R.id.ui_B0).performClick()
        waitUntil { exam.text(R.id.ui_noteCourranteExamHorsCircu) == "A" }
        waitUntil { query("SELECT NOTE_FINALE || EXAM_DETAIL_IS_REUSSI FROM EXAM_HORS_CIRCU_DETAIL_SEANCE WHERE SEANCE_ID = ?", seance) == listOf("A1") }
        // Both attempts stay stored, numbered 1 and 2, while the final note follows the last
        // attempt.
        assertEquals(listOf("1", "2"), query("SELECT NUM FROM EXAM_HORS_CIRCU_ESSAI WHERE EXAM_DETAIL_SEANCE_ID = ? ORDER BY NUM", seance))
    }
}
