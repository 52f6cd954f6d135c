package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.Permis

/**
 * Liste des permis de conduire (15 permis)
 */
internal val LIST_PERMIS by lazy {
    // categoriePermisId must match an id in LIST_CATEGORIE_PERMIS. B1 and B share category 1.
    // estAvecAccompagnateur is true only for A1, A2 and B (ids 2, 3, 6).
    listOf(
        Permis(id = 1, intitule = "AM", categoriePermisId = 6, estAvecAccompagnateur = false),
        Permis(id = 2, intitule = "A1", categoriePermisId = 2, estAvecAccompagnateur = true),
        Permis(id = 3, intitule = "A2", categoriePermisId = 2, estAvecAccompagnateur = true),
        Permis(id = 4, intitule = "A", categoriePermisId = 7, estAvecAccompagnateur = false),
        Permis(id = 5, intitule = "B1", categoriePermisId = 1, estAvecAccompagnateur = false),
        Permis(id = 6, intitule = "B", categoriePermisId = 1, estAvecAccompagnateur = true),
        Permis(id = 7, intitule = "BE", categoriePermisId = 5, estAvecAccompagnateur = false),
        Permis(id = 8, intitule = "C1", categoriePermisId = 3, estAvecAccompagnateur = false),
        Permis(id = 9, intitule = "C1E", categoriePermisId = 3, estAvecAccompagnateur = false),
        Permis(id = 10, intitule = "C", categoriePermisId = 3, estAvecAccompagnateur = false),
        Permis(id = 11, intitule = "CE", categoriePermisId = 3, estAvecAccompagnateur = false),
        Permis(id = 12, intitule = "D1", categoriePermisId = 4, estAvecAccompagnateur = false),
        Permis(id = 13, intitule = "D1E", categoriePermisId = 4, estAvecAccompagnateur = false),
        Permis(id = 14, intitule = "D", categoriePermisId = 4, estAvecAccompagnateur = false),
        Permis(id = 15, intitule = "DE", categoriePermisId = 4, estAvecAccompagnateur = false)
    )
}
