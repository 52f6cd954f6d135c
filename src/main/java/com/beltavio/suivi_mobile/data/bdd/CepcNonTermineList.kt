package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcNonTermine

/**
 * Liste des cas de fin du CEPC (3 cas)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_NON_TEMINE by lazy {
    // Ids are fixed. "normal" is id 3, after the two other endings.
    listOf(
        CepcNonTermine(id = 1, description = "erreur éliminatoire"),
        CepcNonTermine(id = 2, description = "Non mené à son terme"),
        CepcNonTermine(id = 3, description = "normal")
    )
}
