package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.Permis

/**
 * Liste des permis de conduire (15 permis)
 */
internal val LIST_PERMIS by lazy {
    // categorieId must match an id in LIST_CATEGORIE_PERMIS. B1 and B share category 1.
    // isEnable is true only for A1, A2 and B (ids 2, 3, 6).
    listOf(
        Permis(id = 1, titre = "AM", categorieId = 6, isEnable = false),
        Permis(id = 2, titre = "A1", categorieId = 2, isEnable = true),
        Permis(id = 3, titre = "A2", categorieId = 2, isEnable = true),
        Permis(id = 4, titre = "A", categorieId = 7, isEnable = false),
        Permis(id = 5, titre = "B1", categorieId = 1, isEnable = false),
        Permis(id = 6, titre = "B", categorieId = 1, isEnable = true),
        Permis(id = 7, titre = "BE", categorieId = 5, isEnable = false),
        Permis(id = 8, titre = "C1", categorieId = 3, isEnable = false),
        Permis(id = 9, titre = "C1E", categorieId = 3, isEnable = false),
        Permis(id = 10, titre = "C", categorieId = 3, isEnable = false),
        Permis(id = 11, titre = "CE", categorieId = 3, isEnable = false),
        Permis(id = 12, titre = "D1", categorieId = 4, isEnable = false),
        Permis(id = 13, titre = "D1E", categorieId = 4, isEnable = false),
        Permis(id = 14, titre = "D", categorieId = 4, isEnable = false),
        Permis(id = 15, titre = "DE", categorieId = 4, isEnable = false)
    )
}
