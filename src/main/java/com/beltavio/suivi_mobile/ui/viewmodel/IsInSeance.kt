/*
 * Walks a seance list after zeroing the view model's three appointment counters. Each finalised
 * seance goes to setNbRdvs by parent type, and each unfinalised one becomes current and triggers
 * navigation chosen from its parent type.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsInSeance(
    private val model: ExpertViewModel,
    private val listeSeance: List<Seance>?,
    private val goToFragment:  ((Int) -> Unit)?
) {
    suspend  operator fun  invoke()   {
        // A null list skips the loop and leaves these at zero.
        model.nbRdvPrealable        = 0
        model.nbRdvPedagoTheorique  = 0
        model.nbRdvPedagoPratique   = 0
      
        listeSeance?.let {
            for (seance in it) {
                val idSeanceTypeParent = seance.parentId

                //si non finalisé
                if (!seance.isFinalise) {
                    //on passe en currentSeance
                    model.currentSeance.postValue(seance)
                    // The parent type and id are also stored globally; IsCepcComplete reads
                    // idCurrentSeance.
                    VerifViewModel.typeSeanceParent = seance.evaluationTypeParentId
                    ConfigSharePreference.idCurrentSeance = seance.id
                    //puis on redirige vers le fragement correspondant
                    withContext(Dispatchers.Main) {
                        // The loop keeps going, so with several unfinalised seances the last one
                        // stays current.
                        goToFragment?.invoke(when
                        {
                            // The first matching check wins, and unmatched types go to the history
                            // screen.
                            EnumSeanceTypeParent.isTypeParentExamBlanc(idSeanceTypeParent)           ->  R.id.nav_cepc
                            EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(idSeanceTypeParent)   ->  R.id.nav_exam_hors_circulation
                            EnumSeanceTypeParent.isTypeParentBilanDeCompetences(idSeanceTypeParent)   ->  R.id.nav_bilan_de_competences
                            EnumSeanceTypeParent.isTypeParentLecon(idSeanceTypeParent)                ->  R.id.nav_competences
                            else                                                                 ->  R.id.nav_historic
                        }    )
                    }
                } else model.setNbRdvs(idSeanceTypeParent)
            }
        }
    }
}
