package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.network.model.get.GetStat

/**
 * Thin wrapper: passes idArdoise and stat unchanged to repository.insertSeancesEvalDepartAndNiveaux.
 */
suspend fun insertInDb(
    repository: SynchEleveRepository,
    idArdoise: Int,
    stat: GetStat
) = repository.insertSeancesEvalDepartAndNiveaux(idArdoise, stat)
