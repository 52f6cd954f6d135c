/*
 * Immutable pair of an id and a nullable dateDerniereSyncro string.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

data class EleveIdDateSynchroMinimal(
    val id: Int,
    val dateDerniereSyncro: String?
)
