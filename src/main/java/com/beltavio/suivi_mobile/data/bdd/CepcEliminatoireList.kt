/*
 * Lists the sixteen eliminating cases of the CEPC as a lazily built list of id and description
 * pairs, created on first access and reused afterwards. No other list in this package refers to
 * these ids, unlike the objective and note tables.
 */
package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire

/**
 * Liste des cas eliminatoires du CEPC (16 cas)
 * Utilisée lors de la création de la base de données
 */
internal val LIST_CEPC_ELIMINATOIRE by lazy {
    // Ids run 1 to 16 without gaps, so a case added at the end would take id 17 to keep that run.
    // Entries 1 to 5 hold their regulation reference inside the description text, in parentheses,
    // and not in a separate field. Id 16 holds the generic "Autres" label and is the only entry
    // without a specific description.
    listOf(
        CepcEliminatoire(id = 1, description = "Circulation à gauche sur chaussée à double sens (R. 412-9)"),
        CepcEliminatoire(id = 2, description = "Franchissement d'une ligne continue (R. 412-19)"),
        CepcEliminatoire(id = 3, description = "Circulation sur bande d'arrêt d'urgence (R. 412-8) ou les voies réservées (R. 412-7)"),
        CepcEliminatoire(id = 4, description = "Non-respect d'un signal prescrivant l'arrêt (R. 412-30, R. 415-6)"),
        CepcEliminatoire(id = 5, description = "Circulation en sens interdit (R. 412-28)"),
        CepcEliminatoire(id = 6, description = "Erreur d'utilisation des commandes ayant une incidence sur la sécurité"),
        CepcEliminatoire(id = 7, description = "Trajectoire non maîtrisée avec mise en cause de la sécurité"),
        CepcEliminatoire(id = 8, description = "Absence de prise d'informations entraînant un danger immédiat"),
        CepcEliminatoire(id = 9, description = "Allure excessive entraînant un danger immédiat"),
        CepcEliminatoire(id = 10, description = "Capacité d'accélération du véhicule non mise en oeuvre ayant une incidence sur la sécurité"),
        CepcEliminatoire(id = 11, description = "Risque de collision"),
        CepcEliminatoire(id = 12, description = "Franchissement de l'axe médian entraînant un danger immédiat"),
        CepcEliminatoire(id = 13, description = "Espaces latéraux insuffisants avec le maintient de la sécurité"),
        CepcEliminatoire(id = 14, description = "Espaces longitudinaux insuffisants avec le maintient de la sécurité"),
        CepcEliminatoire(id = 15, description = "Refus de priorité entraînant un danger immédiat"),
        CepcEliminatoire(id = 16, description = "Autres")
    )
}
