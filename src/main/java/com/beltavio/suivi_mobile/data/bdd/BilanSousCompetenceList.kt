/*
 * Holds the ten sous-compétences of the bilan de conduite as a lazily built list, created on first
 * access and reused afterwards. Each entry points up to LIST_BILAN_COMPETENCE through
 * bilanCompetenceId, and LIST_BILAN_OBJECTIF points down to it through bilanSousCompetenceId.
 */
package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.BilanSousCompetence

/**
 * Liste des sous-compétences du bilan de conduite (10 sous-compétences)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_BILAN_SOUS_COMPETENCE by lazy {
    // bilanCompetenceId puts ids 1-2 under compétence 1, ids 3-7 under compétence 2 and ids 8-10
    // under compétence 3. The colour is set on each entry and is not taken from the compétence, so
    // id 10 has its own colour while it shares compétence 3 with ids 8 and 9.
    listOf(
        BilanSousCompetence(id = 1, titre = "Automatiser la manipulation des commandes", couleur = "#00A3A9", bilanCompetenceId = 1),
        BilanSousCompetence(id = 2, titre = "Regarder vers l'avant, autour de soi et derrière", couleur = "#00A3A9", bilanCompetenceId = 1),

        BilanSousCompetence(id = 3, titre = "Rechercher et prendre en compte la signalisation", couleur = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 4, titre = "Anticiper les situations de conduite", couleur = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 5, titre = "Se placer sur la chaussée", couleur = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 6, titre = "Adapter l'allure en fonction des situations", couleur = "#DA1B5C", bilanCompetenceId = 2),
        BilanSousCompetence(id = 7, titre = "Manœuvrer et stationner", couleur = "#DA1B5C", bilanCompetenceId = 2),

        BilanSousCompetence(id = 8, titre = "Évaluer et maintenir les distances de sécurité", couleur = "#4EB857", bilanCompetenceId = 3),
        BilanSousCompetence(id = 9, titre = "Se comporter avec les autres catégories d'usagers", couleur = "#4EB857", bilanCompetenceId = 3),

        BilanSousCompetence(id = 10, titre = "Suivre un itinéraire", couleur = "#F79433", bilanCompetenceId = 3)
    )
}
