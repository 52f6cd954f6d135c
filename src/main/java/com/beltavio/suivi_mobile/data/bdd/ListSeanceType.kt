package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType

/**
 * Seance type definitions. Ids are not contiguous, because 17 and 20 to 24 are absent, so a type
 * must be found by id and never by its position in the list. In every entry parentId is -1,
 * description is empty and numAutoecole is left empty.
 */
internal object ListSeanceType : () -> List<SeanceType> {
	override operator fun invoke(): List<SeanceType> {
		// Ids 11/12, 13/14, 15/16 and 18/19 are identical apart from the id. ListPermisSeanceType
		// gives the first id of each pair to permis 2 and the second to permis 3, so only that
		// link tells the two apart. duree is 3600 for every type except ids 8 and 9, which use
		// 7200, double the others. Each call builds a new list.
		return listOf(
			SeanceType(
				id = 1,
				parentId = -1,
				titre = "Evaluation de départ",
				duree = 3600,
				couleur = "#ff5757",
				isEnable = false,
				description = ""
			),
			SeanceType(
				id = 2,
				parentId = -1,
				titre = "RV Préalable",
				duree = 3600,
				couleur = "#99cf3b",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 3,
				parentId = -1,
				titre = "RVP Théorique",
				duree = 3600,
				couleur = "#99cf3b",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 4,
				parentId = -1,
				titre = "RVP Pratique",
				duree = 3600,
				couleur = "#99cf3b",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 5,
				parentId = -1,
				titre = "Examen blanc",
				duree = 3600,
				couleur = "#ff5757",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 6,
				parentId = -1,
				titre = "Evaluation de synthèse",
				duree = 3600,
				couleur = "#ff5757",
				isEnable = false,
				description = ""
			),
			SeanceType(
				id = 7,
				parentId = -1,
				titre = "Cours",
				duree = 3600,
				couleur = "#ffd300",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 8,
				parentId = -1,
				titre = "AAC",
				duree = 7200,
				couleur = "#ff0000",
				isEnable = false,
				description = ""
			),
			SeanceType(
				id = 9,
				parentId = -1,
				titre = "CS",
				duree = 7200,
				couleur = "#ff0000",
				isEnable = false,
				description = ""
			),
			SeanceType(
				id = 10,
				parentId = -1,
				titre = "Leçon simulateur",
				duree = 3600,
				couleur = "#ce6c3b",
				isEnable = false,
				description = ""
			),
			SeanceType(
				id = 11,
				parentId = -1,
				titre = "Leçon en circulation",
				duree = 3600,
				couleur = "#ffd300",
				isEnable = false,
				description = ""
			),
			SeanceType(
				id = 12,
				parentId = -1,
				titre = "Leçon en circulation",
				duree = 3600,
				couleur = "#ffd300",
				isEnable = false,
				description = ""
			),
			SeanceType(
				id = 13,
				parentId = -1,
				titre = "Leçon hors circulation",
				duree = 3600,
				couleur = "#ffd35a",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 14,
				parentId = -1,
				titre = "Leçon hors circulation",
				duree = 3600,
				couleur = "#ffd35a",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 15,
				parentId = -1,
				titre = "Examen blanc en circulation",
				duree = 3600,
				couleur = "#ff5757",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 16,
				parentId = -1,
				titre = "Examen blanc en circulation",
				duree = 3600,
				couleur = "#ff5757",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 18,
				parentId = -1,
				titre = "Examen blanc hors circulation",
				duree = 3600,
				couleur = "#ffaaaa",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 19,
				parentId = -1,
				titre = "Examen blanc hors circulation",
				duree = 3600,
				couleur = "#ffaaaa",
				isEnable = true,
				description = ""
			),
			SeanceType(
				id = 25,
				parentId = -1,
				titre = "Bilan de compétences",
				duree = 3600,
				couleur = "#8000bf",
				isEnable = true,
				description = ""
			))
	}
}
