package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence

/**
 * Top-level competence headings per permis, four for each. id 1 to 4 belong to permis 6, id 5
 * to 8 to permis 2, and id 9 to 12 to permis 3. Label text repeats across permis, and permis 2
 * and 3 share all four labels, so a heading is identified by id and not by description. These are
 * the same three permis that have seance types in ListPermisSeanceType.
 */
internal object ListSynoptiqueCompetence : () -> List<SynoptiqueCompetence> {
	override operator fun invoke(): List<SynoptiqueCompetence> {
		return listOf(
			SynoptiqueCompetence(
				id = 1,
				description = "Maîtriser le maniement du véhicule dans un trafic faible ou nul.",
				permisId = 6
			),

			SynoptiqueCompetence(
				id = 2,
				description = "Appréhender la route et circuler dans des conditions normales.",
				permisId = 6
			),

			SynoptiqueCompetence(
				id = 3,
				description = "Circuler dans des conditions difficiles et partager la route avec les autres usagers.",
				permisId = 6
			),

			SynoptiqueCompetence(
				id = 4,
				description = "Pratiquer une conduite autonome, sûre et économique.",
				permisId = 6
			),

			SynoptiqueCompetence(
				id = 5,
				description = "Maîtriser le maniement de la moto à vitesse réduite et à vitesse plus élevé, hors circulation.",
				permisId = 2
			),

			SynoptiqueCompetence(
				id = 6,
				description = "Appréhender la route et circuler dans des conditions normales.",
				permisId = 2
			),

			SynoptiqueCompetence(
				id = 7,
				description = "Circuler dans des conditions difficiles et partager la route avec les autres usagers.",
				permisId = 2
			),

			SynoptiqueCompetence(
				id = 8,
				description = "Pratiquer une conduite autonome, sûre et économique.",
				permisId = 2
			),

			SynoptiqueCompetence(
				id = 9,
				description = "Maîtriser le maniement de la moto à vitesse réduite et à vitesse plus élevé, hors circulation.",
				permisId = 3
			),

			SynoptiqueCompetence(
				id = 10,
				description = "Appréhender la route et circuler dans des conditions normales.",
				permisId = 3
			),

			SynoptiqueCompetence(
				id = 11,
				description = "Circuler dans des conditions difficiles et partager la route avec les autres usagers.",
				permisId = 3
			),

			SynoptiqueCompetence(
				id = 12,
				description = "Pratiquer une conduite autonome, sûre et économique.",
				permisId = 3
			)

		)
	}
}
