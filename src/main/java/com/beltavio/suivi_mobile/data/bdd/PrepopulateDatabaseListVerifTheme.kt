package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.VerifTheme

/**
 * Seeds the 15 VerifTheme rows. The ids run from 1 to 15 without gaps, and each titre string
 * appears once. Each call to invoke builds a new list.
 */
internal object PrepopulateDatabaseListVerifTheme : () -> List<VerifTheme> {
    override fun invoke() = listOf(
        VerifTheme(id = 1, titre = "Compartiment moteur"),
        VerifTheme(id = 2, titre = "Pneumatique"),
        VerifTheme(id = 3, titre = "Immatriculation"),
        VerifTheme(id = 4, titre = "Pare-brise"),
        VerifTheme(id = 5, titre = "Communication"),
        VerifTheme(id = 6, titre = "Feux arrières"),
        VerifTheme(id = 7, titre = "Feux avant"),
        VerifTheme(id = 8, titre = "Divers"),
        VerifTheme(id = 9, titre = "Sécurité"),
        VerifTheme(id = 10, titre = "équipements"),
        VerifTheme(id = 11, titre = "Feux"),
        VerifTheme(id = 12, titre = "Essuie-glace"),
        VerifTheme(id = 13, titre = "Documents"),
        VerifTheme(id = 14, titre = "Voyants"),
        VerifTheme(id = 15, titre = "Chauffage et désembuage")
    )
}
