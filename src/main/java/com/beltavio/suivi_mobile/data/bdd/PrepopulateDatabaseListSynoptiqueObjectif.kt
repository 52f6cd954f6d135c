package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif

/**
 * Supplies the fixed seed rows of SynoptiqueObjectif as a no-argument function, so it can be
 * passed wherever a () -> List<SynoptiqueObjectif> is expected. The list holds 110 rows spread
 * over themeId 1 to 12, with 7 to 12 rows per theme: themes 1 and 3 have 9, themes 2, 4, 8 and 12
 * have 7, themes 6 and 10 have 8, and themes 5, 7, 9 and 11 have 12.
 */
internal object PrepopulateDatabaseListSynoptiqueObjectif : () -> List<SynoptiqueObjectif> {
    /**
     * Every call evaluates the expression body again, so each call builds a fresh list of new
     * SynoptiqueObjectif instances rather than returning one shared list.
     */
    override fun invoke() = listOf(
        SynoptiqueObjectif(
            synoptiqueId = 1,
            themeId = 1,
            cecr = "1",
            objectif = "Connaître les principaux organes et commandes du véhicule, effectuer des vérifications intérieures et extérieures"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 2,
            themeId = 1,
            cecr = "2",
            objectif = "Entrer, s'installer au poste de conduite et en sortir"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 3,
            themeId = 1,
            cecr = "5",
            objectif = "Doser l'accélération et le freinage à diverses allures"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 4,
            themeId = 1,
            cecr = "9",
            objectif = "Effectuer une marche arrière et un demi-tour en sécurité"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 5,
            themeId = 1,
            cecr = "8",
            objectif = "Regarder autour de soi et avertir"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 6,
            themeId = 1,
            cecr = "4",
            objectif = "Démarrer et s'arrêter"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 7,
            themeId = 1,
            cecr = "3",
            objectif = "Tenir, tourner le volant et maintenir la trajectoire"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 8,
            themeId = 1,
            cecr = "6",
            objectif = "Utiliser la boîte de vitesses"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 9,
            themeId = 1,
            cecr = "7",
            objectif = "Diriger la voiture en avant en ligne droite et en courbe en adaptant allure et trajectoire"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 10,
            themeId = 2,
            cecr = "7",
            objectif = "S'arrêter et stationner en épi, en bataille et en créneau"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 11,
            themeId = 2,
            cecr = "1",
            objectif = "Rechercher la signalisation, les indices utiles et en tenir compte"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 12,
            themeId = 2,
            cecr = "2",
            objectif = "Positionner le véhicule sur la chaussée et choisir la voie de circulation"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 13,
            themeId = 2,
            cecr = "5",
            objectif = "Détecter, identifier et franchir les intersections suivant le régime de priorité"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 14,
            themeId = 2,
            cecr = "3",
            objectif = "Adapter l'allure aux situations"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 15,
            themeId = 2,
            cecr = "6",
            objectif = "Franchir les ronds-points et les carrefours à sens giratoire"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 17,
            themeId = 2,
            cecr = "4",
            objectif = "Tourner à droite et à gauche en agglomération"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 18,
            themeId = 3,
            cecr = "1",
            objectif = "Evaluer et maintenir les distances de sécurité"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 19,
            themeId = 3,
            cecr = "5",
            objectif = "S'insérer, circuler et sortir d'une voie rapide"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 20,
            themeId = 3,
            cecr = "2",
            objectif = "Croiser, dépasser, être dépassé"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 21,
            themeId = 3,
            cecr = "6",
            objectif = "Conduire dans une file de véhicules et dans une circulation dense"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 22,
            themeId = 3,
            cecr = "8",
            objectif = "Conduire quand l'adhérence et la visibilité sont réduites"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 23,
            themeId = 3,
            cecr = "3",
            objectif = "Passer des virages et conduire en déclivité"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 24,
            themeId = 3,
            cecr = "4",
            objectif = "Connaître les caractéristiques des autres usagers et savoir se comporter à leur égard avec respect et courtoisie"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 37,
            themeId = 3,
            cecr = "7",
            objectif = "Connaître les règles relatives à la circulation inter-files des motocyclistes. Savoir en tenir compte."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 38,
            themeId = 3,
            cecr = "9",
            objectif = "Conduire à l'abord et dans la traversée d'ouvrages routiers tels que les tunnels, les ponts..."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 27,
            themeId = 4,
            cecr = "1",
            objectif = "Suivre un itinéraire de manière autonome"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 28,
            themeId = 4,
            cecr = "2",
            objectif = "Préparer et effectuer un voyage longue distance en autonomie"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 29,
            themeId = 4,
            cecr = "3",
            objectif = "Connaître les principaux facteurs de risque au volant et les recommandations à appliquer"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 30,
            themeId = 4,
            cecr = "4",
            objectif = "Connaître les comportements à adopter en cas d'accident : protéger, alerter, secourir"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 31,
            themeId = 4,
            cecr = "5",
            objectif = "Faire l'expérience des aides à la conduite du véhicule (régulateur, limiteur de vitesse, ABS, aides à la navigation...)"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 32,
            themeId = 4,
            cecr = "6",
            objectif = "Avoir des notions sur l'entretien, le dépannage et les situations d'urgence"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 33,
            themeId = 4,
            cecr = "7",
            objectif = "Pratiquer l'écoconduite"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 39,
            themeId = 5,
            cecr = "1",
            objectif = "Connaître et adopter les comportements sécuritaires en matière d’équipement du motard."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 40,
            themeId = 5,
            cecr = "2",
            objectif = "Connaître la conception de la moto, ses principaux organes, les principales commandes et le tableau de bord."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 41,
            themeId = 5,
            cecr = "3",
            objectif = "Maîtriser et déplacer la machine (sans l’aide du moteur)"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 42,
            themeId = 5,
            cecr = "4",
            objectif = "Adopter une position de conduite sécuritaire sur la machine - Descendre de la machine en sécurité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 43,
            themeId = 5,
            cecr = "5",
            objectif = "Démarrer et s’arrêter en toutes circonstances."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 44,
            themeId = 5,
            cecr = "6",
            objectif = "Monter et rétrograder les rapports de vitesse."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 45,
            themeId = 5,
            cecr = "7",
            objectif = "Maîtriser la réalisation d’un freinage."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 46,
            themeId = 5,
            cecr = "8",
            objectif = "Connaître les incidences du regard sur la trajectoire et la stabilité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 47,
            themeId = 5,
            cecr = "9",
            objectif = "Tenir l’équilibre, maintenir la stabilité et guider la moto (sans et avec passager)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 48,
            themeId = 5,
            cecr = "10",
            objectif = "Maîtriser l’utilisation de l’embrayage (sauf transmission automatique)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 49,
            themeId = 5,
            cecr = "11",
            objectif = "Maîtriser les techniques d’inclinaison."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 50,
            themeId = 5,
            cecr = "12",
            objectif = "Réaliser un freinage d’urgence."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 51,
            themeId = 6,
            cecr = "1",
            objectif = "Connaître et respecter les règles de circulation."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 52,
            themeId = 6,
            cecr = "2",
            objectif = "Rechercher la signalisation, les indices utiles et en tenir compte (notamment ceux spécifiques à la conduite des deux-roues)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 53,
            themeId = 6,
            cecr = "3",
            objectif = "Positionner le véhicule sur la chaussée et choisir la voie de circulation."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 54,
            themeId = 6,
            cecr = "4",
            objectif = "Adapter l’allure aux situations."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 55,
            themeId = 6,
            cecr = "5",
            objectif = "Être en mesure de s’arrêter ou stationner et de repartir en sécurité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 56,
            themeId = 6,
            cecr = "6",
            objectif = "Tourner à droite et à gauche."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 57,
            themeId = 6,
            cecr = "7",
            objectif = "Détecter, identifier et franchir les intersections suivant le régime de priorité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 58,
            themeId = 6,
            cecr = "8",
            objectif = "Franchir les ronds-points et les carrefours à sens giratoire."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 59,
            themeId = 7,
            cecr = "1",
            objectif = "Évaluer et maintenir les distances de sécurité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 60,
            themeId = 7,
            cecr = "2",
            objectif = "Croiser, dépasser, être dépassé."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 61,
            themeId = 7,
            cecr = "3",
            objectif = "Négocier les virages de la façon la plus sécurisante."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 62,
            themeId = 7,
            cecr = "4",
            objectif = "Communiquer avec les autres usagers."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 63,
            themeId = 7,
            cecr = "5",
            objectif = "Connaître les caractéristiques des autres usagers et savoir se comporter à leur égard avec respect et courtoisie."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 64,
            themeId = 7,
            cecr = "6",
            objectif = "Connaître les particularités des véhicules lourds et savoir se rendre visible."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 65,
            themeId = 7,
            cecr = "7",
            objectif = "S’insérer, circuler et sortir d’une voie rapide."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 66,
            themeId = 7,
            cecr = "8",
            objectif = "Conduire dans une file de véhicule et dans une circulation dense."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 67,
            themeId = 7,
            cecr = "9",
            objectif = "Connaître les règles relatives à la circulation inter-files."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 117,
            themeId = 7,
            cecr = "10",
            objectif = "Savoir la pratiquer dans les départements autorisés et si les conditions de sécurité et la situation d’apprentissage le permettent."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 68,
            themeId = 7,
            cecr = "11",
            objectif = "Conduire quand l’adhérence et la visibilité sont réduites."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 69,
            themeId = 7,
            cecr = "12",
            objectif = "Conduire à l’abord et dans la traversée d’ouvrages routiers tels que les tunnels, les ponts..."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 70,
            themeId = 8,
            cecr = "1",
            objectif = "Suivre un itinéraire de manière autonome."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 71,
            themeId = 8,
            cecr = "2",
            objectif = "Préparer et effectuer un trajet longue distance en autonomie."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 72,
            themeId = 8,
            cecr = "3",
            objectif = "Connaître les principaux facteurs de risque, ceux plus spécifiques à la conduite des motocyclettes et les recommandations à appliquer."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 73,
            themeId = 8,
            cecr = "4",
            objectif = "Connaître les comportements à adopter en cas d’accident : Protéger, Alerter, Secourir."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 74,
            themeId = 8,
            cecr = "5",
            objectif = "Connaître les dispositifs d’aide à la conduite du véhicule (ABS, aides à la navigation, régulateur, limiteur de vitesse)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 75,
            themeId = 8,
            cecr = "6",
            objectif = "Avoir des notions sur l’entretien et le dépannage de la motocyclette."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 76,
            themeId = 8,
            cecr = "7",
            objectif = "Pratiquer l’éco-conduite."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 78,
            themeId = 9,
            cecr = "1",
            objectif = "Connaître et adopter les comportements sécuritaires en matière d’équipement du motard."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 79,
            themeId = 9,
            cecr = "2",
            objectif = "Connaître la conception de la moto, ses principaux organes, les principales commandes et le tableau de bord."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 80,
            themeId = 9,
            cecr = "3",
            objectif = "Maîtriser et déplacer la machine (sans l’aide du moteur)"
        ),
        SynoptiqueObjectif(
            synoptiqueId = 81,
            themeId = 9,
            cecr = "4",
            objectif = "Adopter une position de conduite sécuritaire sur la machine - Descendre de la machine en sécurité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 82,
            themeId = 9,
            cecr = "5",
            objectif = "Démarrer et s’arrêter en toutes circonstances."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 83,
            themeId = 9,
            cecr = "6",
            objectif = "Monter et rétrograder les rapports de vitesse."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 84,
            themeId = 9,
            cecr = "7",
            objectif = "Maîtriser la réalisation d’un freinage."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 85,
            themeId = 9,
            cecr = "8",
            objectif = "Connaître les incidences du regard sur la trajectoire et la stabilité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 86,
            themeId = 9,
            cecr = "9",
            objectif = "Tenir l’équilibre, maintenir la stabilité et guider la moto (sans et avec passager)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 87,
            themeId = 9,
            cecr = "10",
            objectif = "Maîtriser l’utilisation de l’embrayage (sauf transmission automatique)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 88,
            themeId = 9,
            cecr = "11",
            objectif = "Maîtriser les techniques d’inclinaison."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 89,
            themeId = 9,
            cecr = "12",
            objectif = "Réaliser un freinage d’urgence."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 90,
            themeId = 10,
            cecr = "1",
            objectif = "Connaître et respecter les règles de circulation."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 91,
            themeId = 10,
            cecr = "2",
            objectif = "Rechercher la signalisation, les indices utiles et en tenir compte (notamment ceux spécifiques à la conduite des deux-roues)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 92,
            themeId = 10,
            cecr = "3",
            objectif = "Positionner le véhicule sur la chaussée et choisir la voie de circulation."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 93,
            themeId = 10,
            cecr = "4",
            objectif = "Adapter l’allure aux situations."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 94,
            themeId = 10,
            cecr = "5",
            objectif = "Être en mesure de s’arrêter ou stationner et de repartir en sécurité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 95,
            themeId = 10,
            cecr = "6",
            objectif = "Tourner à droite et à gauche."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 96,
            themeId = 10,
            cecr = "7",
            objectif = "Détecter, identifier et franchir les intersections suivant le régime de priorité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 97,
            themeId = 10,
            cecr = "8",
            objectif = "Franchir les ronds-points et les carrefours à sens giratoire."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 98,
            themeId = 11,
            cecr = "1",
            objectif = "Évaluer et maintenir les distances de sécurité."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 99,
            themeId = 11,
            cecr = "2",
            objectif = "Croiser, dépasser, être dépassé."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 100,
            themeId = 11,
            cecr = "3",
            objectif = "Négocier les virages de la façon la plus sécurisante."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 101,
            themeId = 11,
            cecr = "4",
            objectif = "Communiquer avec les autres usagers."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 102,
            themeId = 11,
            cecr = "5",
            objectif = "Connaître les caractéristiques des autres usagers et savoir se comporter à leur égard avec respect et courtoisie."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 103,
            themeId = 11,
            cecr = "6",
            objectif = "Connaître les particularités des véhicules lourds et savoir se rendre visible."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 104,
            themeId = 11,
            cecr = "7",
            objectif = "S’insérer, circuler et sortir d’une voie rapide."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 105,
            themeId = 11,
            cecr = "8",
            objectif = "Conduire dans une file de véhicule et dans une circulation dense."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 106,
            themeId = 11,
            cecr = "9",
            objectif = "Connaître les règles relatives à la circulation inter-files."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 118,
            themeId = 11,
            cecr = "10",
            objectif = "Savoir la pratiquer dans les départements autorisés et si les conditions de sécurité et la situation d’apprentissage le permettent."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 107,
            themeId = 11,
            cecr = "11",
            objectif = "Conduire quand l’adhérence et la visibilité sont réduites."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 108,
            themeId = 11,
            cecr = "12",
            objectif = "Conduire à l’abord et dans la traversée d’ouvrages routiers tels que les tunnels, les ponts..."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 109,
            themeId = 12,
            cecr = "1",
            objectif = "Suivre un itinéraire de manière autonome."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 110,
            themeId = 12,
            cecr = "2",
            objectif = "Préparer et effectuer un trajet longue distance en autonomie."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 111,
            themeId = 12,
            cecr = "3",
            objectif = "Connaître les principaux facteurs de risque, ceux plus spécifiques à la conduite des motocyclettes et les recommandations à appliquer."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 112,
            themeId = 12,
            cecr = "4",
            objectif = "Connaître les comportements à adopter en cas d’accident : Protéger, Alerter, Secourir."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 113,
            themeId = 12,
            cecr = "5",
            objectif = "Connaître les dispositifs d’aide à la conduite du véhicule (ABS, aides à la navigation, régulateur, limiteur de vitesse)."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 114,
            themeId = 12,
            cecr = "6",
            objectif = "Avoir des notions sur l’entretien et le dépannage de la motocyclette."
        ),
        SynoptiqueObjectif(
            synoptiqueId = 115,
            themeId = 12,
            cecr = "7",
            objectif = "Pratiquer l’éco-conduite."
        ),
    )
}
