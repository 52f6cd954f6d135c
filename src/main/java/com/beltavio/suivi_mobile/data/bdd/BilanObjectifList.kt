package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif

/**
 * Liste des objectifs du bilan de conduite (18 objectifs)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_BILAN_OBJECTIF by lazy {
    // Ids run 1 to 18 without gaps. bilanCompetenceId rises in steps, with values 1 to 10: 1
    // covers ids 1-3, 2 covers 4-5, 3 covers 6, 4 covers 7-8, 5 covers 9-12 and 6 covers 13-14. 7
    // to 10 each hold one objective, ids 15 to 18. Renumbering an entry moves it into another
    // group.
    listOf(
        BilanObjectif(id = 1, intitule = "Manipuler les commandes et maintenir la trajectoire", bilanCompetenceId = 1),
        BilanObjectif(id = 2, intitule = "Doser les pédales, démarrer et s'arrêter", bilanCompetenceId = 1),
        BilanObjectif(id = 3, intitule = "Utiliser la boîte de vitesses", bilanCompetenceId = 1),

        BilanObjectif(id = 4, intitule = "Regarder loin devant et contrôler les intersections", bilanCompetenceId = 2),
        BilanObjectif(id = 5, intitule = "Utiliser les rétroviseurs et contrôler dans les angles morts", bilanCompetenceId = 2),
        BilanObjectif(id = 6, intitule = "Panneaux, Marquages au sol, feux", bilanCompetenceId = 3),

        BilanObjectif(id = 7, intitule = "Percevoir les indices utiles", bilanCompetenceId = 4),
        BilanObjectif(id = 8, intitule = "Prévoir l'évolution des situations, décider, agir", bilanCompetenceId = 4),

        BilanObjectif(id = 9, intitule = "En ligne droite, en tournant à droite et à gauche", bilanCompetenceId = 5),
        BilanObjectif(id = 10, intitule = "Sur un carrefour à sens giratoire", bilanCompetenceId = 5),
        BilanObjectif(id = 11, intitule = "Sur des voies affectées à des sens de circulation", bilanCompetenceId = 5),
        BilanObjectif(id = 12, intitule = "Lors des croisements", bilanCompetenceId = 5),
        BilanObjectif(id = 13, intitule = "En agglomération (circulation fluide et dense)", bilanCompetenceId = 6),
        BilanObjectif(id = 14, intitule = "Sur voies rapides (entrée, circulation, sortie)", bilanCompetenceId = 6),
        BilanObjectif(id = 15, intitule = "Manœuvrer (créneau, épi, bataille...)", bilanCompetenceId = 7),
        BilanObjectif(id = 16, intitule = "Vers l'avant, latéralement, à l'arrêt", bilanCompetenceId = 8),
        BilanObjectif(id = 17, intitule = "Faire preuve de courtoisie au volant et de tolérance", bilanCompetenceId = 9),
        BilanObjectif(id = 18, intitule = "En autonomie", bilanCompetenceId = 10)
    )
}
