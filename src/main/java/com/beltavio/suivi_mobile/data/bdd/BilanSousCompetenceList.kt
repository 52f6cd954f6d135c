package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.BilanSousCompetence

/**
 * Liste des sous-compétences du bilan de conduite (10 sous-compétences)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_BILAN_SOUS_COMPETENCE by lazy {
    // Colours are "#RRGGBB" strings stored per row, not taken from the compétence. Ids 8-9 and id
    // 10 share bilanCompetenceId 3 but have different colours. bilanCompetenceId uses ids 1 to 3
    // of LIST_BILAN_COMPETENCE, with 2, 5 and 3 rows in each.
    listOf(
        BilanSousCompetence(id = 1, intitule = "Automatiser la manipulation des commandes", couleurBoutton = "#00A3A9", bilanCompetenceId = 1),
        BilanSousCompetence(id = 2, intitule = "Regarder vers l'avant, autour de soi et derrière", couleurBoutton = "#00A3A9", bilanCompetenceId = 1),

        BilanSousCompetence(id = 3, intitule = "Rechercher et prendre en compte la signalisation", couleurBoutton = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 4, intitule = "Anticiper les situations de conduite", couleurBoutton = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 5, intitule = "Se placer sur la chaussée", couleurBoutton = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 6, intitule = "Adapter l'allure en fonction des situations", couleurBoutton = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 7, intitule = "Manœuvrer et stationner", couleurBoutton = "#DA1B5C", bilanCompetenceId = 2),

        BilanSousCompetence(id = 8, intitule = "Évaluer et maintenir les distances de sécurité", couleurBoutton = "#4EB857", bilanCompetenceId = 3),
        BilanSousCompetence(id = 9, intitule = "Se comporter avec les autres catégories d'usagers", couleurBoutton = "#4EB857", bilanCompetenceId = 3),

        BilanSousCompetence(id = 10, intitule = "Suivre un itinéraire", couleurBoutton = "#F79433", bilanCompetenceId = 3)
    )
}
