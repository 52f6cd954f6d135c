package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.BilanCompetence

/**
 * Liste des compétences du bilan de conduite
 * Utilisée lors de la création de la base de données
 */
internal val LIST_BILAN_COMPETENCE by lazy {
    // LIST_BILAN_SOUS_COMPETENCE points to these ids through bilanCompetenceId, so they must stay
    // fixed.
    listOf(
        BilanCompetence(id = 1, titre = "Compétence 1"),
        BilanCompetence(id = 2, titre = "Compétence 2"),
        BilanCompetence(id = 3, titre = "Compétence 3 et 4")
    )
}
