package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CategoriePermis

/**
 * Liste des catégories de permis de conduire
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CATEGORIE_PERMIS by lazy {
    // Ids are not in display order: AM (6) and A (7) come last. LIST_PERMIS uses these ids through
    // categoriePermisId.
    listOf(
        CategoriePermis(id = 1, titre = "Auto : B"),
        CategoriePermis(id = 2, titre = "Moto : A1/A2"),
        CategoriePermis(id = 3, titre = "Transport marchandises : C/CE/D1/D1E"),
        CategoriePermis(id = 4, titre = "Transport voyageurs : D/DE/D1/D1E"),
        CategoriePermis(id = 5, titre = "Auto Attelé : BE"),
        CategoriePermis(id = 6, titre = "Auto : AM"),
        CategoriePermis(id = 7, titre = "Moto : A")

    )
}
