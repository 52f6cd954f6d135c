package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.PermisCepcObjectif

/**
 * Static link table between permis ids and competence ids, with one PermisCepcObjectif per pair.
 * Because the object implements () -> List, it can be passed wherever a list supplier is expected
 * and called as ListPermisCepcObjectif(). No (idCompetence, idPermis) pair appears twice.
 * idCompetence stays within 2 to 15, and competence 1 is never linked to any permis.
 */
internal object ListPermisCepcObjectif : () -> List<PermisCepcObjectif> {
	/**
	 * Each call runs listOf again, so every caller gets a new list of new entry objects and
	 * nothing is kept between calls. The table holds 181 entries. Permis 1 to 5 have 11, 3, 2, 3
	 * and 11 entries. Permis 6 to 14 have 14 each, which makes 126. Permis 15 has 11 and permis 16
	 * has 14. Adding or removing a line changes these counts and the size of the returned list.
	 */
	override operator fun invoke(): List<PermisCepcObjectif> {
		// The list keeps the written order: ascending idPermis, then ascending idCompetence within
		// each permis. Four competence sets recur. Permis 1, 5 and 15 take competences 5 to 15.
		// Permis 6 to 14 and permis 16 take 2 to 15. Permis 2 and 4 take only 2 to 4, and permis 3
		// takes only 5 and 6. To change one of these sets, edit every permis that shares it, or
		// those permis will no longer match.
		return listOf(
			PermisCepcObjectif(
				idCompetence = 5, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 7, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 1
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 1
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 1
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 2
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 2
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 2
			),

			PermisCepcObjectif(
				idCompetence = 5, idPermis = 3
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 3
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 4
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 4
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 4
			),

			PermisCepcObjectif(
				idCompetence = 5, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 7, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 5
			),
			PermisCepcObjectif(
				idCompetence = 10, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 12, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 5
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 5
			),
			PermisCepcObjectif(
				idCompetence = 15, idPermis = 5
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 6
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 6
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 6
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 6
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 7
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 7
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 7
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 7
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 8
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 8
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 8
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 8
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 9
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 9
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 9
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 9
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 10
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 10
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 10
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 10
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 11
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 11
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 11
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 11
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 12
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 12
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 12
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 12
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 13
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 13
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 13
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 13
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 14
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 14
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 14
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 14
			),

			PermisCepcObjectif(
				idCompetence = 5, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 7, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 15
			),
			PermisCepcObjectif(
				idCompetence = 10, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 12, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 15
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 15
			),
			PermisCepcObjectif(
				idCompetence = 15, idPermis = 15
			),

			PermisCepcObjectif(
				idCompetence = 2, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 3, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 4, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 5, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 6, idPermis = 16
			),
			PermisCepcObjectif(
				idCompetence = 7, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 8, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 9, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 10, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 11, idPermis = 16
			),
			PermisCepcObjectif(
				idCompetence = 12, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 13, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 14, idPermis = 16
			), PermisCepcObjectif(
				idCompetence = 15, idPermis = 16
			)
		)
	}
}
