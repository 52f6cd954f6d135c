package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcCompetence

/**
 * Liste des compétences CEPC (5 compétences)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_COMPETENCE by lazy {
    // LIST_CEPC_OBJECTIF refers to ids 1 to 5 through competenceId, so renumbering moves
    // objectives to another compétence.
    listOf(
        CepcCompetence(id = 1, titre = "Connaître et maîtriser son véhicule"),
        CepcCompetence(id = 2, titre = "Appréhender la route"),
        CepcCompetence(id = 3, titre = "Partager la route avec les autres usagers"),
        CepcCompetence(id = 4, titre = "Autonomie conscience du risque"),
        CepcCompetence(id = 5, titre = "Point bonus")
    )
}
