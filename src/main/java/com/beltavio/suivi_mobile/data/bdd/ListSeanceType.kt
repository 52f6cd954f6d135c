package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType

/**
 * Seance type definitions. Ids are not contiguous, because 17 and 20 to 24 are absent, so a type
 * must be found by id and never by its position in the list. In every entry idUp is -1,
 * description is empty and etiquette equals libelle.
 */
internal object ListSeanceType : () -> List<SeanceType> {
	override operator fun invoke(): List<SeanceType> {
		// Ids 11/12, 13/14, 15/16 and 18/19 are identical apart from the id. ListPermisSeanceType
		// gives the first id of each pair to permis 2 and the second to permis 3, so only that
		// link tells the two apart. dureeMax is 3600 for every type except ids 8 and 9, which use
		// 7200, double the others. Each call builds a new list.
		return listOf(
			SeanceType(
				id = 1,
				idUp = -1,
				etiquette = "Evaluation de départ",
				libelle = "Evaluation de départ",
				dureeMax = 3600,
				couleur = "#ff5757",
				examenBlanc = false,
				description = ""
			),
			SeanceType(
				id = 2,
				idUp = -1,
				etiquette = "RV Préalable",
				libelle = "RV Préalable",
				dureeMax = 3600,
				couleur = "#99cf3b",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 3,
				idUp = -1,
				etiquette = "RVP Théorique",
				libelle = "RVP Théorique",
				dureeMax = 3600,
				couleur = "#99cf3b",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 4,
				idUp = -1,
				etiquette = "RVP Pratique",
				libelle = "RVP Pratique",
				dureeMax = 3600,
				couleur = "#99cf3b",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 5,
				idUp = -1,
				etiquette = "Examen blanc",
				libelle = "Examen blanc",
				dureeMax = 3600,
				couleur = "#ff5757",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 6,
				idUp = -1,
				etiquette = "Evaluation de synthèse",
				libelle = "Evaluation de synthèse",
				dureeMax = 3600,
				couleur = "#ff5757",
				examenBlanc = false,
				description = ""
			),
			SeanceType(
				id = 7,
				idUp = -1,
				etiquette = "Cours",
				libelle = "Cours",
				dureeMax = 3600,
				couleur = "#ffd300",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 8,
				idUp = -1,
				etiquette = "AAC",
				libelle = "AAC",
				dureeMax = 7200,
				couleur = "#ff0000",
				examenBlanc = false,
				description = ""
			),
			SeanceType(
				id = 9,
				idUp = -1,
				etiquette = "CS",
				libelle = "CS",
				dureeMax = 7200,
				couleur = "#ff0000",
				examenBlanc = false,
				description = ""
			),
			SeanceType(
				id = 10,
				idUp = -1,
				etiquette = "Leçon simulateur",
				libelle = "Leçon simulateur",
				dureeMax = 3600,
				couleur = "#ce6c3b",
				examenBlanc = false,
				description = ""
			),
			SeanceType(
				id = 11,
				idUp = -1,
				etiquette = "Leçon en circulation",
				libelle = "Leçon en circulation",
				dureeMax = 3600,
				couleur = "#ffd300",
				examenBlanc = false,
				description = ""
			),
			SeanceType(
				id = 12,
				idUp = -1,
				etiquette = "Leçon en circulation",
				libelle = "Leçon en circulation",
				dureeMax = 3600,
				couleur = "#ffd300",
				examenBlanc = false,
				description = ""
			),
			SeanceType(
				id = 13,
				idUp = -1,
				etiquette = "Leçon hors circulation",
				libelle = "Leçon hors circulation",
				dureeMax = 3600,
				couleur = "#ffd35a",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 14,
				idUp = -1,
				etiquette = "Leçon hors circulation",
				libelle = "Leçon hors circulation",
				dureeMax = 3600,
				couleur = "#ffd35a",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 15,
				idUp = -1,
				etiquette = "Examen blanc en circulation",
				libelle = "Examen blanc en circulation",
				dureeMax = 3600,
				couleur = "#ff5757",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 16,
				idUp = -1,
				etiquette = "Examen blanc en circulation",
				libelle = "Examen blanc en circulation",
				dureeMax = 3600,
				couleur = "#ff5757",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 18,
				idUp = -1,
				etiquette = "Examen blanc hors circulation",
				libelle = "Examen blanc hors circulation",
				dureeMax = 3600,
				couleur = "#ffaaaa",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 19,
				idUp = -1,
				etiquette = "Examen blanc hors circulation",
				libelle = "Examen blanc hors circulation",
				dureeMax = 3600,
				couleur = "#ffaaaa",
				examenBlanc = true,
				description = ""
			),
			SeanceType(
				id = 25,
				idUp = -1,
				etiquette = "Bilan de compétences",
				libelle = "Bilan de compétences",
				dureeMax = 3600,
				couleur = "#8000bf ",
				examenBlanc = true,
				description = ""
			))
	}
}
