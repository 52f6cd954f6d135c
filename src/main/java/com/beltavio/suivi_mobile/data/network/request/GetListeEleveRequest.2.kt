package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.network.request.GetListeEleveRequest

/**
 * Passes entiteId first, then numAutoecole; keep this argument order.
 */
suspend fun LoginRepository.getListeEleveRequest(autoecole: Autoecole) =
    GetListeEleveRequest.getRequest(autoecole.entiteId, autoecole.numAutoecole)
