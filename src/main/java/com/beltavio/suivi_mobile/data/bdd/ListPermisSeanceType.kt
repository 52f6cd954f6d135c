/*
 * Supplies the fixed links between permis ids and seance type ids as PermisSeanceType pairs,
 * building a new list on each call.
 */
package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType

/**
 * Implementing () -> List lets callers run ListPermisSeanceType() directly or pass the object
 * wherever a list supplier is expected, and the object keeps no state.
 */
internal object ListPermisSeanceType : () -> List<PermisSeanceType> {
	/**
	 * Returns 19 entries: permis 6 gets seance types 1 to 10 and 25, permis 2 gets 11, 13, 15 and
	 * 18, and permis 3 gets 12, 14, 16 and 19. No seance type id appears under two permis, so each
	 * linked type maps back to exactly one permis.
	 */
	override operator fun invoke(): List<PermisSeanceType> {
		// Entries are grouped by permis in the order 6, 2, 3, so the list is not sorted by
		// permisId.
		return listOf(
			PermisSeanceType(
				permisId = 6, seanceTypeId = 1
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 2
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 3
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 4
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 5
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 6
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 7
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 8
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 9
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 10
			),
			PermisSeanceType(
				permisId = 6, seanceTypeId = 25
			),

			PermisSeanceType(
				permisId = 2, seanceTypeId = 11
			),
			PermisSeanceType(
				permisId = 2, seanceTypeId = 13
			),
			PermisSeanceType(
				permisId = 2, seanceTypeId = 15
			),
			PermisSeanceType(
				permisId = 2, seanceTypeId = 18
			),

			PermisSeanceType(
				permisId = 3, seanceTypeId = 12
			),
			PermisSeanceType(
				permisId = 3, seanceTypeId = 14
			),
			PermisSeanceType(
				permisId = 3, seanceTypeId = 16
			),
			PermisSeanceType(
				permisId = 3, seanceTypeId = 19
			)
		)
	}
}
