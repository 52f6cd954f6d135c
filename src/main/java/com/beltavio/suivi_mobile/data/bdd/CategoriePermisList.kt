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
        CategoriePermis(id = 1, nom = "Auto : B"),
        CategoriePermis(id = 2, nom = "Moto : A1/A2"),
        CategoriePermis(id = 3, nom = "Transport marchandises : C/CE/D1/D1E"),
        CategoriePermis(id = 4, nom = "Transport voyageurs : D/DE/D1/D1E"),
        CategoriePermis(id = 5, nom = "Auto Attelé : BE"),
        CategoriePermis(id = 6, nom = "Auto : AM"),
        CategoriePermis(id = 7, nom = "Moto : A")

    )
}
