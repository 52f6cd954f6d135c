package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.GetEleveStatRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

suspend fun SynchEleveService.setSaveEleveInDB(eleveId: Int, response: ResponseRequest<MyResponse>){
    GetEleveStatRequest.doResponseProcessing(response, eleveId,  repository::insertSeancesAndEvalDepart)
    // Runs only after the response has been written through insertSeancesAndEvalDepart, so the counter never
    // counts unsaved students.
    updateNbEleveDlAndUpdated(false)
}
