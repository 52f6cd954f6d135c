package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectifNote

/**
 * Liste des notes associées aux objectifs du CEPC (63 associations)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_OBJECTIF_NOTE by lazy {
    // This table links objectives to the notes they accept: 3+3+4 for objectives 1-3, 5×8 for
    // 4-11, 3×3 for 12-14 and 2×2 for 15-16, giving 63 rows. Every objective from 1 to 16 has at
    // least two notes. Within each objective the rows follow ascending coefficient, not id: for
    // objectives 12-14, ids 2, 6, 3 give 0, 0.5, 1. The highest coefficients allowed add up to
    // 2+2+3+3+3 = 13 for compétence 1, 9 each for compétences 2 and 3, 3 for compétence 4 and 2
    // for the bonus.
    listOf(
        // Objectif 1 : Savoir s'installer et assurer la sécurité à bord (notes : 0, 1, 2)
        CepcObjectifNote(objectifId = 1, noteId = 2),
        CepcObjectifNote(objectifId = 1, noteId = 3),
        CepcObjectifNote(objectifId = 1, noteId = 4),

        // Objectif 2 : Savoir s'équiper et s'installer (notes : 0, 1, 2)
        CepcObjectifNote(objectifId = 2, noteId = 2),
        CepcObjectifNote(objectifId = 2, noteId = 3),
        CepcObjectifNote(objectifId = 2, noteId = 4),

        // Objectif 3 : Effectuer des vérifications du véhicule (notes : 0, 1, 2, 3)
        CepcObjectifNote(objectifId = 3, noteId = 2),
        CepcObjectifNote(objectifId = 3, noteId = 3),
        CepcObjectifNote(objectifId = 3, noteId = 4),
        CepcObjectifNote(objectifId = 3, noteId = 5),

        // Objectifs 4 à 11 (notes : E, 0, 1, 2, 3)
        CepcObjectifNote(objectifId = 4, noteId = 1),
        CepcObjectifNote(objectifId = 4, noteId = 2),
        CepcObjectifNote(objectifId = 4, noteId = 3),
        CepcObjectifNote(objectifId = 4, noteId = 4),
        CepcObjectifNote(objectifId = 4, noteId = 5),

        CepcObjectifNote(objectifId = 5, noteId = 1),
        CepcObjectifNote(objectifId = 5, noteId = 2),
        CepcObjectifNote(objectifId = 5, noteId = 3),
        CepcObjectifNote(objectifId = 5, noteId = 4),
        CepcObjectifNote(objectifId = 5, noteId = 5),

        CepcObjectifNote(objectifId = 6, noteId = 1),
        CepcObjectifNote(objectifId = 6, noteId = 2),
        CepcObjectifNote(objectifId = 6, noteId = 3),
        CepcObjectifNote(objectifId = 6, noteId = 4),
        CepcObjectifNote(objectifId = 6, noteId = 5),

        CepcObjectifNote(objectifId = 7, noteId = 1),
        CepcObjectifNote(objectifId = 7, noteId = 2),
        CepcObjectifNote(objectifId = 7, noteId = 3),
        CepcObjectifNote(objectifId = 7, noteId = 4),
        CepcObjectifNote(objectifId = 7, noteId = 5),

        CepcObjectifNote(objectifId = 8, noteId = 1),
        CepcObjectifNote(objectifId = 8, noteId = 2),
        CepcObjectifNote(objectifId = 8, noteId = 3),
        CepcObjectifNote(objectifId = 8, noteId = 4),
        CepcObjectifNote(objectifId = 8, noteId = 5),

        CepcObjectifNote(objectifId = 9, noteId = 1),
        CepcObjectifNote(objectifId = 9, noteId = 2),
        CepcObjectifNote(objectifId = 9, noteId = 3),
        CepcObjectifNote(objectifId = 9, noteId = 4),
        CepcObjectifNote(objectifId = 9, noteId = 5),

        CepcObjectifNote(objectifId = 10, noteId = 1),
        CepcObjectifNote(objectifId = 10, noteId = 2),
        CepcObjectifNote(objectifId = 10, noteId = 3),
        CepcObjectifNote(objectifId = 10, noteId = 4),
        CepcObjectifNote(objectifId = 10, noteId = 5),

        CepcObjectifNote(objectifId = 11, noteId = 1),
        CepcObjectifNote(objectifId = 11, noteId = 2),
        CepcObjectifNote(objectifId = 11, noteId = 3),
        CepcObjectifNote(objectifId = 11, noteId = 4),
        CepcObjectifNote(objectifId = 11, noteId = 5),

        // Objectifs 12 à 14 (notes : 0, 0.5, 1)
        CepcObjectifNote(objectifId = 12, noteId = 2),
        CepcObjectifNote(objectifId = 12, noteId = 6),
        CepcObjectifNote(objectifId = 12, noteId = 3),

        CepcObjectifNote(objectifId = 13, noteId = 2),
        CepcObjectifNote(objectifId = 13, noteId = 6),
        CepcObjectifNote(objectifId = 13, noteId = 3),

        CepcObjectifNote(objectifId = 14, noteId = 2),
        CepcObjectifNote(objectifId = 14, noteId = 6),
        CepcObjectifNote(objectifId = 14, noteId = 3),

        // Objectifs 15 et 16 (notes : +0, +1)
        CepcObjectifNote(objectifId = 15, noteId = 7),
        CepcObjectifNote(objectifId = 15, noteId = 8),

        CepcObjectifNote(objectifId = 16, noteId = 7),
        CepcObjectifNote(objectifId = 16, noteId = 8)
    )
}
