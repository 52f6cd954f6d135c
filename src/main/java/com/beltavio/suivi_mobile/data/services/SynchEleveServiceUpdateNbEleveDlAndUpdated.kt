/*
 * Refreshes the sync progress text after one student is either downloaded or saved. The flag
 * chooses which counter in SynchEleveService is incremented, and the other counter is only read.
 * Both lines of the text are written against the same total, which updateNbEleveTotal sets.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.services.SynchEleveService._countNbDL
import com.beltavio.suivi_mobile.data.services.SynchEleveService._countNbSave
import com.beltavio.suivi_mobile.data.services.SynchEleveService._countNbTotal
import com.beltavio.suivi_mobile.data.services.SynchEleveService.textSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SynchEleveService.updateNbEleveDlAndUpdated(isDl: Boolean)
{
    withContext(Dispatchers.Main) {
        // Example: with DL=3, save=2 and total=10, a call with isDl=true posts "4 / 10
        // téléchargements" and "2 / 10 enregistrements". A call with false instead posts "3 / 10"
        // and "3 / 10".
        textSync.postValue(if(isDl)
            "${_countNbDL.incrementAndGet()} / ${_countNbTotal} téléchargements\n" +
            "${_countNbSave.get()} / ${_countNbTotal} enregistrements"
        else
            "${_countNbDL.get()} / ${_countNbTotal} téléchargements\n" +
            "${_countNbSave.incrementAndGet()} / ${_countNbTotal} enregistrements")
    }
}
