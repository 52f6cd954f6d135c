package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif

/**
 * Liste des objectifs du bilan de conduite (18 objectifs)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_BILAN_OBJECTIF by lazy {
    // Ids run 1 to 18 without gaps. bilanSousCompetenceId rises in steps, with values 1 to 10: 1
    // covers ids 1-3, 2 covers 4-5, 3 covers 6, 4 covers 7-8, 5 covers 9-12 and 6 covers 13-14. 7
    // to 10 each hold one objective, ids 15 to 18. Renumbering an entry moves it into another
    // group.
    listOf(
        BilanObjectif(id = 1, titre = "Manipuler les commandes et maintenir la trajectoire", bilanSousCompetenceId = 1),
        BilanObjectif(id = 2, titre = "Doser les pédales, démarrer et s'arrêter", bilanSousCompetenceId = 1),
        BilanObjectif(id = 3, titre = "Utiliser la boîte de vitesses", bilanSousCompetenceId = 1),

        BilanObjectif(id = 4, titre = "Regarder loin devant et contrôler les intersections", bilanSousCompetenceId = 2),
        BilanObjectif(id = 5, titre = "Utiliser les rétroviseurs et contrôler dans les angles morts", bilanSousCompetenceId = 2),
        BilanObjectif(id = 6, titre = "Panneaux, Marquages au sol, feux", bilanSousCompetenceId = 3),

        BilanObjectif(id = 7, titre = "Percevoir les indices utiles", bilanSousCompetenceId = 4),
        BilanObjectif(id = 8, titre = "Prévoir l'évolution des situations, décider, agir", bilanSousCompetenceId = 4),

        BilanObjectif(id = 9, titre = "En ligne droite, en tournant à droite et à gauche", bilanSousCompetenceId = 5),
        BilanObjectif(id = 10, titre = "Sur un carrefour à sens giratoire", bilanSousCompetenceId = 5),
        BilanObjectif(id = 11, titre = "Sur des voies affectées à des sens de circulation", bilanSousCompetenceId = 5),
        BilanObjectif(id = 12, titre = "Lors des croisements", bilanSousCompetenceId = 5),
        BilanObjectif(id = 13, titre = "En agglomération (circulation fluide et dense)", bilanSousCompetenceId = 6),
        BilanObjectif(id = 14, titre = "Sur voies rapides (entrée, circulation, sortie)", bilanSousCompetenceId = 6),
        BilanObjectif(id = 15, titre = "Manœuvrer (créneau, épi, bataille...)", bilanSousCompetenceId = 7),
        BilanObjectif(id = 16, titre = "Vers l'avant, latéralement, à l'arrêt", bilanSousCompetenceId = 8),
        BilanObjectif(id = 17, titre = "Faire preuve de courtoisie au volant et de tolérance", bilanSousCompetenceId = 9),
        BilanObjectif(id = 18, titre = "En autonomie", bilanSousCompetenceId = 10)
    )
}
