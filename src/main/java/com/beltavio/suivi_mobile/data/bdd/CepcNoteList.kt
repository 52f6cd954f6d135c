package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcNote

/**
 * Liste des notes du CEPC (8 notes)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_NOTE by lazy {
    // The label and the coefficient are separate. "E" and "0" both weigh 0.0, and "+0"/"+1" repeat
    // the values of "0"/"1". Tell notes apart by id, never by coefficient.
    listOf(
        CepcNote(id = 1, nom = "E", coefficient = 0.0f),
        CepcNote(id = 2, nom = "0", coefficient = 0.0f),
        CepcNote(id = 3, nom = "1", coefficient = 1.0f),
        CepcNote(id = 4, nom = "2", coefficient = 2.0f),
        CepcNote(id = 5, nom = "3", coefficient = 3.0f),
        CepcNote(id = 6, nom = "0.5", coefficient = 0.5f),
        CepcNote(id = 7, nom = "+0", coefficient = 0.0f),
        CepcNote(id = 8, nom = "+1", coefficient = 1.0f)
    )
}
