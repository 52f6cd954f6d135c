/*
 * Licence categories with fixed ids from 1 to 15; currentPermis stores these ids.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumPermis(val id:Int) {
	AM(1),
	A1(2),
	A2(3),
	A(4),
	B1(5),
	B(6),
	BE(7),
	C1(8),
	C1E(9),
	C(10),
	CE(11),
	D1(12),
	D1E(13),
	D(14),
	DE(15);
}
