/*
 * Builds a fixed, read-only list of SynoptiqueObjectif values. Each value pairs an objective text
 * with a num, a competenceId from 1 to 12, and a titre that gives its position inside that
 * competence. The object is itself the function: calling it runs invoke, which builds a fresh list
 * on every call, so callers never share one instance. Rows under competenceId 5 to 8 appear again
 * word for word under 9 to 12, with num raised by 39: for example, 51 becomes 90 and 70 becomes
 * 109. The inserted pair 117 and 118 are the only rows that don't follow that offset.
 */
package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif

/**
 * Supplies the fixed seed rows of SynoptiqueObjectif as a no-argument function, so it can be
 * passed wherever a () -> List<SynoptiqueObjectif> is expected. The list holds 110 rows spread
 * over competenceId 1 to 12, with 7 to 12 rows per theme: themes 1 and 3 have 9, themes 2, 4, 8 and 12
 * have 7, themes 6 and 10 have 8, and themes 5, 7, 9 and 11 have 12.
 */
internal object PrepopulateDatabaseListSynoptiqueObjectif : () -> List<SynoptiqueObjectif> {
    /**
     * Rows follow competenceId order, but num does not. In competences 1 and 2, titre is shuffled
     * against num (num 3 has titre "5", num 4 has "9"). Num 37 and 38 come after 24, and 117 and
     * 118 sit at titre "10". Nums 16, 25, 26, 34 to 36, 77 and 116 are absent, and each num
     * appears once. Since titre is text, sorting on it puts "10" to "12" before "2". Competences 1
     * to 4 use straight apostrophes and 5 to 12 typographic ones, so "Adapter l'allure aux
     * situations" never equals "Adapter l’allure aux situations."
     */
    override fun invoke() = listOf(
        SynoptiqueObjectif(
            num = 1,
            competenceId = 1,
            titre = "1",
            description = "Connaître les principaux organes et commandes du véhicule, effectuer des vérifications intérieures et extérieures"
        ),
        SynoptiqueObjectif(
            num = 2,
            competenceId = 1,
            titre = "2",
            description = "Entrer, s'installer au poste de conduite et en sortir"
        ),
        SynoptiqueObjectif(
            num = 3,
            competenceId = 1,
            titre = "5",
            description = "Doser l'accélération et le freinage à diverses allures"
        ),
        SynoptiqueObjectif(
            num = 4,
            competenceId = 1,
            titre = "9",
            description = "Effectuer une marche arrière et un demi-tour en sécurité"
        ),
        SynoptiqueObjectif(
            num = 5,
            competenceId = 1,
            titre = "8",
            description = "Regarder autour de soi et avertir"
        ),
        SynoptiqueObjectif(
            num = 6,
            competenceId = 1,
            titre = "4",
            description = "Démarrer et s'arrêter"
        ),
        SynoptiqueObjectif(
            num = 7,
            competenceId = 1,
            titre = "3",
            description = "Tenir, tourner le volant et maintenir la trajectoire"
        ),
        SynoptiqueObjectif(
            num = 8,
            competenceId = 1,
            titre = "6",
            description = "Utiliser la boîte de vitesses"
        ),
        SynoptiqueObjectif(
            num = 9,
            competenceId = 1,
            titre = "7",
            description = "Diriger la voiture en avant en ligne droite et en courbe en adaptant allure et trajectoire"
        ),
        SynoptiqueObjectif(
            num = 10,
            competenceId = 2,
            titre = "7",
            description = "S'arrêter et stationner en épi, en bataille et en créneau"
        ),
        SynoptiqueObjectif(
            num = 11,
            competenceId = 2,
            titre = "1",
            description = "Rechercher la signalisation, les indices utiles et en tenir compte"
        ),
        SynoptiqueObjectif(
            num = 12,
            competenceId = 2,
            titre = "2",
            description = "Positionner le véhicule sur la chaussée et choisir la voie de circulation"
        ),
        SynoptiqueObjectif(
            num = 13,
            competenceId = 2,
            titre = "5",
            description = "Détecter, identifier et franchir les intersections suivant le régime de priorité"
        ),
        SynoptiqueObjectif(
            num = 14,
            competenceId = 2,
            titre = "3",
            description = "Adapter l'allure aux situations"
        ),
        SynoptiqueObjectif(
            num = 15,
            competenceId = 2,
            titre = "6",
            description = "Franchir les ronds-points et les carrefours à sens giratoire"
        ),
        SynoptiqueObjectif(
            num = 17,
            competenceId = 2,
            titre = "4",
            description = "Tourner à droite et à gauche en agglomération"
        ),
        SynoptiqueObjectif(
            num = 18,
            competenceId = 3,
            titre = "1",
            description = "Evaluer et maintenir les distances de sécurité"
        ),
        SynoptiqueObjectif(
            num = 19,
            competenceId = 3,
            titre = "5",
            description = "S'insérer, circuler et sortir d'une voie rapide"
        ),
        SynoptiqueObjectif(
            num = 20,
            competenceId = 3,
            titre = "2",
            description = "Croiser, dépasser, être dépassé"
        ),
        SynoptiqueObjectif(
            num = 21,
            competenceId = 3,
            titre = "6",
            description = "Conduire dans une file de véhicules et dans une circulation dense"
        ),
        SynoptiqueObjectif(
            num = 22,
            competenceId = 3,
            titre = "8",
            description = "Conduire quand l'adhérence et la visibilité sont réduites"
        ),
        SynoptiqueObjectif(
            num = 23,
            competenceId = 3,
            titre = "3",
            description = "Passer des virages et conduire en déclivité"
        ),
        SynoptiqueObjectif(
            num = 24,
            competenceId = 3,
            titre = "4",
            description = "Connaître les caractéristiques des autres usagers et savoir se comporter à leur égard avec respect et courtoisie"
        ),
        SynoptiqueObjectif(
            num = 37,
            competenceId = 3,
            titre = "7",
            description = "Connaître les règles relatives à la circulation inter-files des motocyclistes. Savoir en tenir compte."
        ),
        SynoptiqueObjectif(
            num = 38,
            competenceId = 3,
            titre = "9",
            description = "Conduire à l'abord et dans la traversée d'ouvrages routiers tels que les tunnels, les ponts..."
        ),
        SynoptiqueObjectif(
            num = 27,
            competenceId = 4,
            titre = "1",
            description = "Suivre un itinéraire de manière autonome"
        ),
        SynoptiqueObjectif(
            num = 28,
            competenceId = 4,
            titre = "2",
            description = "Préparer et effectuer un voyage longue distance en autonomie"
        ),
        SynoptiqueObjectif(
            num = 29,
            competenceId = 4,
            titre = "3",
            description = "Connaître les principaux facteurs de risque au volant et les recommandations à appliquer"
        ),
        SynoptiqueObjectif(
            num = 30,
            competenceId = 4,
            titre = "4",
            description = "Connaître les comportements à adopter en cas d'accident : protéger, alerter, secourir"
        ),
        SynoptiqueObjectif(
            num = 31,
            competenceId = 4,
            titre = "5",
            description = "Faire l'expérience des aides à la conduite du véhicule (régulateur, limiteur de vitesse, ABS, aides à la navigation...)"
        ),
        SynoptiqueObjectif(
            num = 32,
            competenceId = 4,
            titre = "6",
            description = "Avoir des notions sur l'entretien, le dépannage et les situations d'urgence"
        ),
        SynoptiqueObjectif(
            num = 33,
            competenceId = 4,
            titre = "7",
            description = "Pratiquer l'écoconduite"
        ),
        SynoptiqueObjectif(
            num = 39,
            competenceId = 5,
            titre = "1",
            description = "Connaître et adopter les comportements sécuritaires en matière d’équipement du motard."
        ),
        SynoptiqueObjectif(
            num = 40,
            competenceId = 5,
            titre = "2",
            description = "Connaître la conception de la moto, ses principaux organes, les principales commandes et le tableau de bord."
        ),
        SynoptiqueObjectif(
            num = 41,
            competenceId = 5,
            titre = "3",
            description = "Maîtriser et déplacer la machine (sans l’aide du moteur)"
        ),
        SynoptiqueObjectif(
            num = 42,
            competenceId = 5,
            titre = "4",
            description = "Adopter une position de conduite sécuritaire sur la machine - Descendre de la machine en sécurité."
        ),
        SynoptiqueObjectif(
            num = 43,
            competenceId = 5,
            titre = "5",
            description = "Démarrer et s’arrêter en toutes circonstances."
        ),
        SynoptiqueObjectif(
            num = 44,
            competenceId = 5,
            titre = "6",
            description = "Monter et rétrograder les rapports de vitesse."
        ),
        SynoptiqueObjectif(
            num = 45,
            competenceId = 5,
            titre = "7",
            description = "Maîtriser la réalisation d’un freinage."
        ),
        SynoptiqueObjectif(
            num = 46,
            competenceId = 5,
            titre = "8",
            description = "Connaître les incidences du regard sur la trajectoire et la stabilité."
        ),
        SynoptiqueObjectif(
            num = 47,
            competenceId = 5,
            titre = "9",
            description = "Tenir l’équilibre, maintenir la stabilité et guider la moto (sans et avec passager)."
        ),
        SynoptiqueObjectif(
            num = 48,
            competenceId = 5,
            titre = "10",
            description = "Maîtriser l’utilisation de l’embrayage (sauf transmission automatique)."
        ),
        SynoptiqueObjectif(
            num = 49,
            competenceId = 5,
            titre = "11",
            description = "Maîtriser les techniques d’inclinaison."
        ),
        SynoptiqueObjectif(
            num = 50,
            competenceId = 5,
            titre = "12",
            description = "Réaliser un freinage d’urgence."
        ),
        SynoptiqueObjectif(
            num = 51,
            competenceId = 6,
            titre = "1",
            description = "Connaître et respecter les règles de circulation."
        ),
        SynoptiqueObjectif(
            num = 52,
            competenceId = 6,
            titre = "2",
            description = "Rechercher la signalisation, les indices utiles et en tenir compte (notamment ceux spécifiques à la conduite des deux-roues)."
        ),
        SynoptiqueObjectif(
            num = 53,
            competenceId = 6,
            titre = "3",
            description = "Positionner le véhicule sur la chaussée et choisir la voie de circulation."
        ),
        SynoptiqueObjectif(
            num = 54,
            competenceId = 6,
            titre = "4",
            description = "Adapter l’allure aux situations."
        ),
        SynoptiqueObjectif(
            num = 55,
            competenceId = 6,
            titre = "5",
            description = "Être en mesure de s’arrêter ou stationner et de repartir en sécurité."
        ),
        SynoptiqueObjectif(
            num = 56,
            competenceId = 6,
            titre = "6",
            description = "Tourner à droite et à gauche."
        ),
        SynoptiqueObjectif(
            num = 57,
            competenceId = 6,
            titre = "7",
            description = "Détecter, identifier et franchir les intersections suivant le régime de priorité."
        ),
        SynoptiqueObjectif(
            num = 58,
            competenceId = 6,
            titre = "8",
            description = "Franchir les ronds-points et les carrefours à sens giratoire."
        ),
        SynoptiqueObjectif(
            num = 59,
            competenceId = 7,
            titre = "1",
            description = "Évaluer et maintenir les distances de sécurité."
        ),
        SynoptiqueObjectif(
            num = 60,
            competenceId = 7,
            titre = "2",
            description = "Croiser, dépasser, être dépassé."
        ),
        SynoptiqueObjectif(
            num = 61,
            competenceId = 7,
            titre = "3",
            description = "Négocier les virages de la façon la plus sécurisante."
        ),
        SynoptiqueObjectif(
            num = 62,
            competenceId = 7,
            titre = "4",
            description = "Communiquer avec les autres usagers."
        ),
        SynoptiqueObjectif(
            num = 63,
            competenceId = 7,
            titre = "5",
            description = "Connaître les caractéristiques des autres usagers et savoir se comporter à leur égard avec respect et courtoisie."
        ),
        SynoptiqueObjectif(
            num = 64,
            competenceId = 7,
            titre = "6",
            description = "Connaître les particularités des véhicules lourds et savoir se rendre visible."
        ),
        SynoptiqueObjectif(
            num = 65,
            competenceId = 7,
            titre = "7",
            description = "S’insérer, circuler et sortir d’une voie rapide."
        ),
        SynoptiqueObjectif(
            num = 66,
            competenceId = 7,
            titre = "8",
            description = "Conduire dans une file de véhicule et dans une circulation dense."
        ),
        SynoptiqueObjectif(
            num = 67,
            competenceId = 7,
            titre = "9",
            description = "Connaître les règles relatives à la circulation inter-files."
        ),
        SynoptiqueObjectif(
            num = 117,
            competenceId = 7,
            titre = "10",
            description = "Savoir la pratiquer dans les départements autorisés et si les conditions de sécurité et la situation d’apprentissage le permettent."
        ),
        SynoptiqueObjectif(
            num = 68,
            competenceId = 7,
            titre = "11",
            description = "Conduire quand l’adhérence et la visibilité sont réduites."
        ),
        SynoptiqueObjectif(
            num = 69,
            competenceId = 7,
            titre = "12",
            description = "Conduire à l’abord et dans la traversée d’ouvrages routiers tels que les tunnels, les ponts..."
        ),
        SynoptiqueObjectif(
            num = 70,
            competenceId = 8,
            titre = "1",
            description = "Suivre un itinéraire de manière autonome."
        ),
        SynoptiqueObjectif(
            num = 71,
            competenceId = 8,
            titre = "2",
            description = "Préparer et effectuer un trajet longue distance en autonomie."
        ),
        SynoptiqueObjectif(
            num = 72,
            competenceId = 8,
            titre = "3",
            description = "Connaître les principaux facteurs de risque, ceux plus spécifiques à la conduite des motocyclettes et les recommandations à appliquer."
        ),
        SynoptiqueObjectif(
            num = 73,
            competenceId = 8,
            titre = "4",
            description = "Connaître les comportements à adopter en cas d’accident : Protéger, Alerter, Secourir."
        ),
        SynoptiqueObjectif(
            num = 74,
            competenceId = 8,
            titre = "5",
            description = "Connaître les dispositifs d’aide à la conduite du véhicule (ABS, aides à la navigation, régulateur, limiteur de vitesse)."
        ),
        SynoptiqueObjectif(
            num = 75,
            competenceId = 8,
            titre = "6",
            description = "Avoir des notions sur l’entretien et le dépannage de la motocyclette."
        ),
        SynoptiqueObjectif(
            num = 76,
            competenceId = 8,
            titre = "7",
            description = "Pratiquer l’éco-conduite."
        ),
        SynoptiqueObjectif(
            num = 78,
            competenceId = 9,
            titre = "1",
            description = "Connaître et adopter les comportements sécuritaires en matière d’équipement du motard."
        ),
        SynoptiqueObjectif(
            num = 79,
            competenceId = 9,
            titre = "2",
            description = "Connaître la conception de la moto, ses principaux organes, les principales commandes et le tableau de bord."
        ),
        SynoptiqueObjectif(
            num = 80,
            competenceId = 9,
            titre = "3",
            description = "Maîtriser et déplacer la machine (sans l’aide du moteur)"
        ),
        SynoptiqueObjectif(
            num = 81,
            competenceId = 9,
            titre = "4",
            description = "Adopter une position de conduite sécuritaire sur la machine - Descendre de la machine en sécurité."
        ),
        SynoptiqueObjectif(
            num = 82,
            competenceId = 9,
            titre = "5",
            description = "Démarrer et s’arrêter en toutes circonstances."
        ),
        SynoptiqueObjectif(
            num = 83,
            competenceId = 9,
            titre = "6",
            description = "Monter et rétrograder les rapports de vitesse."
        ),
        SynoptiqueObjectif(
            num = 84,
            competenceId = 9,
            titre = "7",
            description = "Maîtriser la réalisation d’un freinage."
        ),
        SynoptiqueObjectif(
            num = 85,
            competenceId = 9,
            titre = "8",
            description = "Connaître les incidences du regard sur la trajectoire et la stabilité."
        ),
        SynoptiqueObjectif(
            num = 86,
            competenceId = 9,
            titre = "9",
            description = "Tenir l’équilibre, maintenir la stabilité et guider la moto (sans et avec passager)."
        ),
        SynoptiqueObjectif(
            num = 87,
            competenceId = 9,
            titre = "10",
            description = "Maîtriser l’utilisation de l’embrayage (sauf transmission automatique)."
        ),
        SynoptiqueObjectif(
            num = 88,
            competenceId = 9,
            titre = "11",
            description = "Maîtriser les techniques d’inclinaison."
        ),
        SynoptiqueObjectif(
            num = 89,
            competenceId = 9,
            titre = "12",
            description = "Réaliser un freinage d’urgence."
        ),
        SynoptiqueObjectif(
            num = 90,
            competenceId = 10,
            titre = "1",
            description = "Connaître et respecter les règles de circulation."
        ),
        SynoptiqueObjectif(
            num = 91,
            competenceId = 10,
            titre = "2",
            description = "Rechercher la signalisation, les indices utiles et en tenir compte (notamment ceux spécifiques à la conduite des deux-roues)."
        ),
        SynoptiqueObjectif(
            num = 92,
            competenceId = 10,
            titre = "3",
            description = "Positionner le véhicule sur la chaussée et choisir la voie de circulation."
        ),
        SynoptiqueObjectif(
            num = 93,
            competenceId = 10,
            titre = "4",
            description = "Adapter l’allure aux situations."
        ),
        SynoptiqueObjectif(
            num = 94,
            competenceId = 10,
            titre = "5",
            description = "Être en mesure de s’arrêter ou stationner et de repartir en sécurité."
        ),
        SynoptiqueObjectif(
            num = 95,
            competenceId = 10,
            titre = "6",
            description = "Tourner à droite et à gauche."
        ),
        SynoptiqueObjectif(
            num = 96,
            competenceId = 10,
            titre = "7",
            description = "Détecter, identifier et franchir les intersections suivant le régime de priorité."
        ),
        SynoptiqueObjectif(
            num = 97,
            competenceId = 10,
            titre = "8",
            description = "Franchir les ronds-points et les carrefours à sens giratoire."
        ),
        SynoptiqueObjectif(
            num = 98,
            competenceId = 11,
            titre = "1",
            description = "Évaluer et maintenir les distances de sécurité."
        ),
        SynoptiqueObjectif(
            num = 99,
            competenceId = 11,
            titre = "2",
            description = "Croiser, dépasser, être dépassé."
        ),
        SynoptiqueObjectif(
            num = 100,
            competenceId = 11,
            titre = "3",
            description = "Négocier les virages de la façon la plus sécurisante."
        ),
        SynoptiqueObjectif(
            num = 101,
            competenceId = 11,
            titre = "4",
            description = "Communiquer avec les autres usagers."
        ),
        SynoptiqueObjectif(
            num = 102,
            competenceId = 11,
            titre = "5",
            description = "Connaître les caractéristiques des autres usagers et savoir se comporter à leur égard avec respect et courtoisie."
        ),
        SynoptiqueObjectif(
            num = 103,
            competenceId = 11,
            titre = "6",
            description = "Connaître les particularités des véhicules lourds et savoir se rendre visible."
        ),
        SynoptiqueObjectif(
            num = 104,
            competenceId = 11,
            titre = "7",
            description = "S’insérer, circuler et sortir d’une voie rapide."
        ),
        SynoptiqueObjectif(
            num = 105,
            competenceId = 11,
            titre = "8",
            description = "Conduire dans une file de véhicule et dans une circulation dense."
        ),
        SynoptiqueObjectif(
            num = 106,
            competenceId = 11,
            titre = "9",
            description = "Connaître les règles relatives à la circulation inter-files."
        ),
        SynoptiqueObjectif(
            num = 118,
            competenceId = 11,
            titre = "10",
            description = "Savoir la pratiquer dans les départements autorisés et si les conditions de sécurité et la situation d’apprentissage le permettent."
        ),
        SynoptiqueObjectif(
            num = 107,
            competenceId = 11,
            titre = "11",
            description = "Conduire quand l’adhérence et la visibilité sont réduites."
        ),
        SynoptiqueObjectif(
            num = 108,
            competenceId = 11,
            titre = "12",
            description = "Conduire à l’abord et dans la traversée d’ouvrages routiers tels que les tunnels, les ponts..."
        ),
        SynoptiqueObjectif(
            num = 109,
            competenceId = 12,
            titre = "1",
            description = "Suivre un itinéraire de manière autonome."
        ),
        SynoptiqueObjectif(
            num = 110,
            competenceId = 12,
            titre = "2",
            description = "Préparer et effectuer un trajet longue distance en autonomie."
        ),
        SynoptiqueObjectif(
            num = 111,
            competenceId = 12,
            titre = "3",
            description = "Connaître les principaux facteurs de risque, ceux plus spécifiques à la conduite des motocyclettes et les recommandations à appliquer."
        ),
        SynoptiqueObjectif(
            num = 112,
            competenceId = 12,
            titre = "4",
            description = "Connaître les comportements à adopter en cas d’accident : Protéger, Alerter, Secourir."
        ),
        SynoptiqueObjectif(
            num = 113,
            competenceId = 12,
            titre = "5",
            description = "Connaître les dispositifs d’aide à la conduite du véhicule (ABS, aides à la navigation, régulateur, limiteur de vitesse)."
        ),
        SynoptiqueObjectif(
            num = 114,
            competenceId = 12,
            titre = "6",
            description = "Avoir des notions sur l’entretien et le dépannage de la motocyclette."
        ),
        SynoptiqueObjectif(
            num = 115,
            competenceId = 12,
            titre = "7",
            description = "Pratiquer l’éco-conduite."
        ),
    )
}
