package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif

/**
 * Liste des objectifs du CEPC (16 objectifs)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_OBJECTIF by lazy {
    // Ids run 1 to 16 without gaps. LIST_CEPC_OBJECTIF_NOTE uses them through objectifId, so
    // renumbering changes which notes an objective accepts. competenceId must match an id in
    // LIST_CEPC_COMPETENCE. The range comments below give the objective ids for each compétence.
    listOf(
        // Compétence 1 : Connaître et maîtriser son véhicule (1-5)
        CepcObjectif(id = 1, competenceId = 1, intitule = "Savoir s'installer et assurer la sécurité à bord"),
        CepcObjectif(id = 2, competenceId = 1, intitule = "Savoir s'équiper et s'installer"),
        CepcObjectif(id = 3, competenceId = 1, intitule = "Effectuer des vérifications du véhicule"),
        CepcObjectif(id = 4, competenceId = 1, intitule = "Savoir se positionner sur le véhicule, connaître et utiliser les commandes"),
        CepcObjectif(id = 5, competenceId = 1, intitule = "Connaître et utiliser les commandes"),

        // Compétence 2 : Appréhender la route (6-8)
        CepcObjectif(id = 6, competenceId = 2, intitule = "Prendre l'information"),
        CepcObjectif(id = 7, competenceId = 2, intitule = "Adapter son allure aux circonstances"),
        CepcObjectif(id = 8, competenceId = 2, intitule = "Appliquer la réglementation"),

        // Compétence 3 : Partager la route (9-11)
        CepcObjectif(id = 9, competenceId = 3, intitule = "Communiquer avec les autres usagers"),
        CepcObjectif(id = 10, competenceId = 3, intitule = "Partager la chaussée"),
        CepcObjectif(id = 11, competenceId = 3, intitule = "Maintenir des espaces de sécurité"),

        // Compétence 4 : Autonomie et conscience du risque (12-14)
        CepcObjectif(id = 12, competenceId = 4, intitule = "Analyse des situations"),
        CepcObjectif(id = 13, competenceId = 4, intitule = "Adaptation aux situations"),
        CepcObjectif(id = 14, competenceId = 4, intitule = "Conduite autonome"),

        // Compétence 5 : Point de bonus (15-16)
        CepcObjectif(id = 15, competenceId = 5, intitule = "Conduite économique et respectueuse de l'environnement"),
        CepcObjectif(id = 16, competenceId = 5, intitule = "Courtoisie")
    )
}
