/*
 * Reports whether every competence note of the current seance has a CEPC note id, querying the
 * repository on the IO dispatcher while the caller suspends.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class IsCepcComplete(
    private val model: ExpertViewModel
)  {

    suspend operator  fun invoke(): Boolean {
       return model.viewModelScope.async(Dispatchers.IO) {
            var complete = true
            // An empty note list leaves complete true.
            for (noteComp in model.repository.getDetailNoteCompetenceBySeanceId(
                ConfigSharePreference.idCurrentSeance
            )) {
                if (noteComp.cepcNoteId == null)
                    complete = false
            }

           complete
        }.await()
    }
}
