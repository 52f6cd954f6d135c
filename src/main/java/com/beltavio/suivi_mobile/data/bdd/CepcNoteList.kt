package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcNote

/**
 * Liste des notes du CEPC (8 notes)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_NOTE by lazy {
    // The label and the point are separate. "E" and "0" both weigh 0.0, and "+0"/"+1" repeat
    // the values of "0"/"1". Tell notes apart by id, never by point.
    listOf(
        CepcNote(id = 1, noteTitre = "E", point = 0.0f),
        CepcNote(id = 2, noteTitre = "0", point = 0.0f),
        CepcNote(id = 3, noteTitre = "1", point = 1.0f),
        CepcNote(id = 4, noteTitre = "2", point = 2.0f),
        CepcNote(id = 5, noteTitre = "3", point = 3.0f),
        CepcNote(id = 6, noteTitre = "0.5", point = 0.5f),
        CepcNote(id = 7, noteTitre = "+0", point = 0.0f),
        CepcNote(id = 8, noteTitre = "+1", point = 1.0f)
    )
}
