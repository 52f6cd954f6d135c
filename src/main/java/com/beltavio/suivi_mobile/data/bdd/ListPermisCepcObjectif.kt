package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.PermisCepcObjectif

/**
 * Static link table between permis ids and CEPC objective ids, with one PermisCepcObjectif per pair.
 * Because the object implements () -> List, it can be passed wherever a list supplier is expected
 * and called as ListPermisCepcObjectif(). No (permisId, cepcObjectifId) pair appears twice.
 * permisId stays within 2 to 15, and permis 1 is never linked to any objective.
 */
internal object ListPermisCepcObjectif : () -> List<PermisCepcObjectif> {
	/**
	 * Each call runs listOf again, so every caller gets a new list of new entry objects and
	 * nothing is kept between calls. The table holds 181 entries. Objectives 1 to 5 have 11, 3, 2,
	 * 3 and 11 entries. Objectives 6 to 14 have 14 each, which makes 126. Objective 15 has 11 and
	 * objective 16 has 14. Adding or removing a line changes these counts and the size of the returned list.
	 */
	override operator fun invoke(): List<PermisCepcObjectif> {
		// The list keeps the written order: ascending cepcObjectifId, then ascending permisId within
		// each objective. Four permis sets recur. Objectives 1, 5 and 15 take permis 5 to 15.
		// Objectives 6 to 14 and 16 take 2 to 15. Objectives 2 and 4 take only 2 to 4, and
		// objective 3 takes only 5 and 6. To change one of these sets, edit every objective that
		// shares it, or those objectives will no longer match.
		return listOf(
			PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 1
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 1
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 1
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 2
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 2
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 2
			),

			PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 3
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 3
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 4
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 4
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 4
			),

			PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 5
			),
			PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 5
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 5
			),
			PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 5
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 6
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 6
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 6
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 6
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 7
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 7
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 7
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 7
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 8
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 8
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 8
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 8
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 9
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 9
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 9
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 9
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 10
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 10
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 10
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 10
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 11
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 11
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 11
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 11
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 12
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 12
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 12
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 12
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 13
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 13
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 13
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 13
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 14
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 14
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 14
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 14
			),

			PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 15
			),
			PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 15
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 15
			),
			PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 15
			),

			PermisCepcObjectif(
				permisId = 2, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 3, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 4, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 5, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 6, cepcObjectifId = 16
			),
			PermisCepcObjectif(
				permisId = 7, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 8, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 9, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 10, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 11, cepcObjectifId = 16
			),
			PermisCepcObjectif(
				permisId = 12, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 13, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 14, cepcObjectifId = 16
			), PermisCepcObjectif(
				permisId = 15, cepcObjectifId = 16
			)
		)
	}
}
