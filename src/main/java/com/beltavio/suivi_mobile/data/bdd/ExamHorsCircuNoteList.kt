package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote

/**
 * Liste des fautes de l'épreuve hors circulation
 * Utilisée lors de la création de la base de données
 */
internal val LIST_EXAM_HORS_CIRCU_NOTE by lazy {
    // Ids 1 to 3 follow the letters A to C. Keep both in step when adding a row.
    listOf(
        ExamHorsCircuNote(id = 1, note = "A"),
        ExamHorsCircuNote(id = 2, note = "B"),
        ExamHorsCircuNote(id = 3, note = "C")
    )
}
