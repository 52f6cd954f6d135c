package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif

/**
 * Liste des objectifs du CEPC (16 objectifs)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_OBJECTIF by lazy {
    // Ids run 1 to 16 without gaps. LIST_CEPC_OBJECTIF_NOTE uses them through objectifId, so
    // renumbering changes which notes an objective accepts. cepcCompetenceId must match an id in
    // LIST_CEPC_COMPETENCE. The range comments below give the objective ids for each compétence.
    listOf(
        // Compétence 1 : Connaître et maîtriser son véhicule (1-5)
        CepcObjectif(id = 1, cepcCompetenceId = 1, titre = "Savoir s'installer et assurer la sécurité à bord"),
        CepcObjectif(id = 2, cepcCompetenceId = 1, titre = "Savoir s'équiper et s'installer"),
        CepcObjectif(id = 3, cepcCompetenceId = 1, titre = "Effectuer des vérifications du véhicule"),
        CepcObjectif(id = 4, cepcCompetenceId = 1, titre = "Savoir se positionner sur le véhicule, connaître et utiliser les commandes"),
        CepcObjectif(id = 5, cepcCompetenceId = 1, titre = "Connaître et utiliser les commandes"),

        // Compétence 2 : Appréhender la route (6-8)
        CepcObjectif(id = 6, cepcCompetenceId = 2, titre = "Prendre l'information"),
        CepcObjectif(id = 7, cepcCompetenceId = 2, titre = "Adapter son allure aux circonstances"),
        CepcObjectif(id = 8, cepcCompetenceId = 2, titre = "Appliquer la réglementation"),

        // Compétence 3 : Partager la route (9-11)
        CepcObjectif(id = 9, cepcCompetenceId = 3, titre = "Communiquer avec les autres usagers"),
        CepcObjectif(id = 10, cepcCompetenceId = 3, titre = "Partager la chaussée"),
        CepcObjectif(id = 11, cepcCompetenceId = 3, titre = "Maintenir des espaces de sécurité"),

        // Compétence 4 : Autonomie et conscience du risque (12-14)
        CepcObjectif(id = 12, cepcCompetenceId = 4, titre = "Analyse des situations"),
        CepcObjectif(id = 13, cepcCompetenceId = 4, titre = "Adaptation aux situations"),
        CepcObjectif(id = 14, cepcCompetenceId = 4, titre = "Conduite autonome"),

        // Compétence 5 : Point de bonus (15-16)
        CepcObjectif(id = 15, cepcCompetenceId = 5, titre = "Conduite économique et respectueuse de l'environnement"),
        CepcObjectif(id = 16, cepcCompetenceId = 5, titre = "Courtoisie")
    )
}
