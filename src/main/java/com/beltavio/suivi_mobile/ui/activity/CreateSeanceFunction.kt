/*
 * Wraps session creation as a four-argument function: each call passes p1 to p4 to
 * expertViewModel.createSeance along with a navigation lambda.
 */
package com.beltavio.suivi_mobile.ui.activity

import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent

class CreateSeanceFunction(private val activity: ExpertActivity) : Function4<String, String?, Int, Int, Unit> {
    override fun invoke(p1: String, p2: String?, p3: Int, p4: Int) {
        // p4 is used twice, as a createSeance argument and to pick the fragment; a value that
        // matches none of the four isTypeParent checks opens goToHistoricFragment.
        activity.expertViewModel.createSeance(
            p1,
            p2,
            p3,
            p4,
            {
                // Opens the fragment matching the parent type of the created session
                if (EnumSeanceTypeParent.isTypeParentLecon(p4)) activity.goToCompetenceFragment()
                else if (EnumSeanceTypeParent.isTypeParentExamBlanc(p4)) activity.goToCepcFragment()
                else if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(p4)) activity.goToExamHorsCircuFragment()
                else if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences(p4)) activity.goToBilanFragment()
                else activity.goToHistoricFragment()
            }
        )
    }

}
