/*
 * Plain JUnit tests, with no Robolectric runner, of two permit rules. The first is which permit a
 * session opens with for a student who is expert on only part of a category. The first test builds
 * the student's permit rows by hand and asks both the minimal student and the expert-student
 * wrapper, which must agree. The second is which permit a session type from the server falls back
 * to when it lists no permits.
 */
package com.beltavio.suivi_mobile.data

import com.beltavio.suivi_mobile.data.bdd.LIST_PERMIS
import com.beltavio.suivi_mobile.data.bdd.entity.Adresse
import com.beltavio.suivi_mobile.data.bdd.entity.Cerfa
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ElevePermisEleveExpert
import com.beltavio.suivi_mobile.data.network.model.get.GetEvaluationType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which permit a session type and a student's session belong to. */
class PermisRulesTest {

    @Test
    fun anExpertPermitBeforeTheLastOneOfItsCategoryIsTheOneASessionOpensWith() {
        // The motorbike category (2) holds A1 (2) then A2 (3); the student is expert on A1 only.
        val listPermis = LIST_PERMIS.filter { it.categorieId == 2 }
        // Student 12 holds both motorbike permits but is expert on id 2 only, so the answer must
        // be 2 and not 3, the category's last permit.
        val listPermisEleve = listOf(PermisEleve(2, 12, isExpert = true), PermisEleve(3, 12, isExpert = false))
        val eleve = Eleve(12, 0, "DURAND", "Alice", "2005-03-14", "", "", "", "", "", true, null, "0042", null, "",
            Adresse(), Cerfa("", false, false, false, "A1"))

        // Both the minimal student and the expert-student wrapper get the same lists and must pick
        // the same permit, id 2 (A1).
        assertEquals(2, EleveMinimal(12, listPermis = listPermis, listPermisEleve = listPermisEleve).getCurrentPermisIdExpert(2))
        assertEquals(2, ElevePermisEleveExpert(eleve, listPermis, listPermisEleve).getCurrentPermisExpert(2)?.id)
    }

    @Test
    fun aSessionTypeFromTheServerWithAnEmptyPermitListGoesToB() {
        // Type 107 arrives with no permit ids. The converted session type, the second value of the
        // returned pair, must carry permit id 6, which is permit B.
        assertEquals(6, GetEvaluationType(107, emptyList()).transformToSeanceType("0042").second.permisId)
    }
}
