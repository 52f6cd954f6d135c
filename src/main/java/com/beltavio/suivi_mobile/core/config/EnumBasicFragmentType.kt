/*
 * Three fragment kinds, identified by the constant alone, with no extra data.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumBasicFragmentType {
	DIDACTITIEL,
	SCANNER,
	CAMERA
}
