/*
 * Stores the number of students to sync and reposts the progress text. Both counters keep their
 * current values.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.services.SynchEleveService._countNbDL
import com.beltavio.suivi_mobile.data.services.SynchEleveService._countNbSave
import com.beltavio.suivi_mobile.data.services.SynchEleveService._countNbTotal
import com.beltavio.suivi_mobile.data.services.SynchEleveService.textSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SynchEleveService.updateNbEleveTotal(nbTotalEleve :Int)
{
    withContext(Dispatchers.Main) {
        // The total is assigned before the text is built because both lines of the text divide by
        // it.
        _countNbTotal=nbTotalEleve
        textSync.postValue("${_countNbDL.get()} / ${_countNbTotal} téléchargements\n" +
                "${_countNbSave.get()} / ${_countNbTotal} enregistrements")
    }
}
