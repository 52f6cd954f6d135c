/*
 * Records which CEPC notes each CEPC objective may receive, as 63 pairs of cepcObjectifId, from
 * LIST_CEPC_OBJECTIF, and cepcNoteId, from LIST_CEPC_NOTE. The list is built lazily on first
 * access and reused afterwards. Entries have no id of their own, so each pair is identified only
 * by its two values. Objectives and notes are linked only here. Allowing or withdrawing a note for
 * an objective means adding or removing a line, and any renumbering in either of the two other
 * lists must be repeated in these pairs.
 */
package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectifNote

/**
 * Liste des notes associées aux objectifs du CEPC (63 associations)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_OBJECTIF_NOTE by lazy {
    // The count works out as follows: objectives 1 and 2 take 3 notes each, objective 3 takes 4,
    // objectives 4 to 11 take 5 each (40), objectives 12 to 14 take 3 each (9) and objectives 15
    // and 16 take 2 each (4), which gives 6 + 4 + 40 + 9 + 4 = 63. Note id 1 ("E") appears only
    // for objectives 4 to 11, note id 6 ("0.5") only for 12 to 14, and note ids 7 and 8 only for
    // 15 and 16. For 12 to 14 the lines run 2, 6, 3, in the order of their points 0.0, 0.5, 1.0
    // and not of their ids. Taking the highest-point note for every objective adds up to 2 + 2 + 3
    // + 24 + 3 + 2 = 36.
    listOf(
        // Objectif 1 : Savoir s'installer et assurer la sécurité à bord (notes : 0, 1, 2)
        CepcObjectifNote(cepcObjectifId = 1, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 1, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 1, cepcNoteId = 4),

        // Objectif 2 : Savoir s'équiper et s'installer (notes : 0, 1, 2)
        CepcObjectifNote(cepcObjectifId = 2, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 2, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 2, cepcNoteId = 4),

        // Objectif 3 : Effectuer des vérifications du véhicule (notes : 0, 1, 2, 3)
        CepcObjectifNote(cepcObjectifId = 3, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 3, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 3, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 3, cepcNoteId = 5),

        // Objectifs 4 à 11 (notes : E, 0, 1, 2, 3)
        CepcObjectifNote(cepcObjectifId = 4, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 4, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 4, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 4, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 4, cepcNoteId = 5),

        CepcObjectifNote(cepcObjectifId = 5, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 5, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 5, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 5, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 5, cepcNoteId = 5),

        CepcObjectifNote(cepcObjectifId = 6, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 6, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 6, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 6, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 6, cepcNoteId = 5),

        CepcObjectifNote(cepcObjectifId = 7, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 7, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 7, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 7, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 7, cepcNoteId = 5),

        CepcObjectifNote(cepcObjectifId = 8, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 8, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 8, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 8, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 8, cepcNoteId = 5),

        CepcObjectifNote(cepcObjectifId = 9, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 9, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 9, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 9, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 9, cepcNoteId = 5),

        CepcObjectifNote(cepcObjectifId = 10, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 10, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 10, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 10, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 10, cepcNoteId = 5),

        CepcObjectifNote(cepcObjectifId = 11, cepcNoteId = 1),
        CepcObjectifNote(cepcObjectifId = 11, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 11, cepcNoteId = 3),
        CepcObjectifNote(cepcObjectifId = 11, cepcNoteId = 4),
        CepcObjectifNote(cepcObjectifId = 11, cepcNoteId = 5),

        // Objectifs 12 à 14 (notes : 0, 0.5, 1)
        CepcObjectifNote(cepcObjectifId = 12, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 12, cepcNoteId = 6),
        CepcObjectifNote(cepcObjectifId = 12, cepcNoteId = 3),

        CepcObjectifNote(cepcObjectifId = 13, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 13, cepcNoteId = 6),
        CepcObjectifNote(cepcObjectifId = 13, cepcNoteId = 3),

        CepcObjectifNote(cepcObjectifId = 14, cepcNoteId = 2),
        CepcObjectifNote(cepcObjectifId = 14, cepcNoteId = 6),
        CepcObjectifNote(cepcObjectifId = 14, cepcNoteId = 3),

        // Objectifs 15 et 16 (notes : +0, +1)
        CepcObjectifNote(cepcObjectifId = 15, cepcNoteId = 7),
        CepcObjectifNote(cepcObjectifId = 15, cepcNoteId = 8),

        CepcObjectifNote(cepcObjectifId = 16, cepcNoteId = 7),
        CepcObjectifNote(cepcObjectifId = 16, cepcNoteId = 8)
    )
}
