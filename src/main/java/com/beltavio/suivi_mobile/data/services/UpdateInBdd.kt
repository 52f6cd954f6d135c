/*
 * Forwards idArdoise and the attribute/value pairs unchanged to repository.updateInBddSmartMoov.
 */
package com.beltavio.suivi_mobile.data.services

suspend fun updateInBdd(
    repository: SynchEleveRepository,
    idArdoise: Int, listAttributeValeur: List<Pair<String, String>>) =
    repository.updateInBddSmartMoov(idArdoise, listAttributeValeur)
