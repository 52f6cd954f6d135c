package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence

/**
 * Top-level competence headings per permis, four for each. idUp 1 to 4 belong to permis 6, idUp 5
 * to 8 to permis 2, and idUp 9 to 12 to permis 3. Label text repeats across permis, and permis 2
 * and 3 share all four labels, so a heading is identified by idUp and not by libelle. These are
 * the same three permis that have seance types in ListPermisSeanceType.
 */
internal object ListSynoptiqueCompetence : () -> List<SynoptiqueCompetence> {
	override operator fun invoke(): List<SynoptiqueCompetence> {
		return listOf(
			SynoptiqueCompetence(
				idUp = 1,
				libelle = "Maîtriser le maniement du véhicule dans un trafic faible ou nul.",
				idPermis = 6
			),

			SynoptiqueCompetence(
				idUp = 2,
				libelle = "Appréhender la route et circuler dans des conditions normales.",
				idPermis = 6
			),

			SynoptiqueCompetence(
				idUp = 3,
				libelle = "Circuler dans des conditions difficiles et partager la route avec les autres usagers.",
				idPermis = 6
			),

			SynoptiqueCompetence(
				idUp = 4,
				libelle = "Pratiquer une conduite autonome, sûre et économique.",
				idPermis = 6
			),

			SynoptiqueCompetence(
				idUp = 5,
				libelle = "Maîtriser le maniement de la moto à vitesse réduite et à vitesse plus élevé, hors circulation.",
				idPermis = 2
			),

			SynoptiqueCompetence(
				idUp = 6,
				libelle = "Appréhender la route et circuler dans des conditions normales.",
				idPermis = 2
			),

			SynoptiqueCompetence(
				idUp = 7,
				libelle = "Circuler dans des conditions difficiles et partager la route avec les autres usagers.",
				idPermis = 2
			),

			SynoptiqueCompetence(
				idUp = 8,
				libelle = "Pratiquer une conduite autonome, sûre et économique.",
				idPermis = 2
			),

			SynoptiqueCompetence(
				idUp = 9,
				libelle = "Maîtriser le maniement de la moto à vitesse réduite et à vitesse plus élevé, hors circulation.",
				idPermis = 3
			),

			SynoptiqueCompetence(
				idUp = 10,
				libelle = "Appréhender la route et circuler dans des conditions normales.",
				idPermis = 3
			),

			SynoptiqueCompetence(
				idUp = 11,
				libelle = "Circuler dans des conditions difficiles et partager la route avec les autres usagers.",
				idPermis = 3
			),

			SynoptiqueCompetence(
				idUp = 12,
				libelle = "Pratiquer une conduite autonome, sûre et économique.",
				idPermis = 3
			)

		)
	}
}
