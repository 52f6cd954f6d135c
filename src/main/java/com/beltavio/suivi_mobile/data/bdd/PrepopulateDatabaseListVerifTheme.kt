package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.VerifTheme

/**
 * Seeds the 15 VerifTheme rows. The ids run from 1 to 15 without gaps, and each theme string
 * appears once. Each call to invoke builds a new list.
 */
internal object PrepopulateDatabaseListVerifTheme : () -> List<VerifTheme> {
    override fun invoke() = listOf(
        VerifTheme(verifThemeId = 1, theme = "Compartiment moteur"),
        VerifTheme(verifThemeId = 2, theme = "Pneumatique"),
        VerifTheme(verifThemeId = 3, theme = "Immatriculation"),
        VerifTheme(verifThemeId = 4, theme = "Pare-brise"),
        VerifTheme(verifThemeId = 5, theme = "Communication"),
        VerifTheme(verifThemeId = 6, theme = "Feux arrières"),
        VerifTheme(verifThemeId = 7, theme = "Feux avant"),
        VerifTheme(verifThemeId = 8, theme = "Divers"),
        VerifTheme(verifThemeId = 9, theme = "Sécurité"),
        VerifTheme(verifThemeId = 10, theme = "équipements"),
        VerifTheme(verifThemeId = 11, theme = "Feux"),
        VerifTheme(verifThemeId = 12, theme = "Essuie-glace"),
        VerifTheme(verifThemeId = 13, theme = "Documents"),
        VerifTheme(verifThemeId = 14, theme = "Voyants"),
        VerifTheme(verifThemeId = 15, theme = "Chauffage et désembuage")
    )
}
