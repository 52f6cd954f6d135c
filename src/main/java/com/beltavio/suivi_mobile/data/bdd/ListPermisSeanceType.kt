package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType

/**
 * Links seance types to permis. Every id defined in ListSeanceType appears here exactly once, so
 * each seance type belongs to a single permis. Permis 6 gets 11 types, and permis 2 and 3 get four
 * each.
 */
internal object ListPermisSeanceType : () -> List<PermisSeanceType> {
	override operator fun invoke(): List<PermisSeanceType> {
		// Entries are grouped by permis in the order 6, 2, 3, so the list is not sorted by
		// idPermis.
		return listOf(
			PermisSeanceType(
				idPermis = 6, idSeanceType = 1
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 2
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 3
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 4
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 5
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 6
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 7
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 8
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 9
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 10
			),
			PermisSeanceType(
				idPermis = 6, idSeanceType = 25
			),

			PermisSeanceType(
				idPermis = 2, idSeanceType = 11
			),
			PermisSeanceType(
				idPermis = 2, idSeanceType = 13
			),
			PermisSeanceType(
				idPermis = 2, idSeanceType = 15
			),
			PermisSeanceType(
				idPermis = 2, idSeanceType = 18
			),

			PermisSeanceType(
				idPermis = 3, idSeanceType = 12
			),
			PermisSeanceType(
				idPermis = 3, idSeanceType = 14
			),
			PermisSeanceType(
				idPermis = 3, idSeanceType = 16
			),
			PermisSeanceType(
				idPermis = 3, idSeanceType = 19
			)
		)
	}
}
