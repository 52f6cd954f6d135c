/*
 * Date format patterns; XXX and ZZZZ format zone offsets, and kk gives hours 1–24.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumDatePattern(val pattern:String){
	SMARTMOOV("yyyy-MM-dd'T'HH:mm:ssXXX"),
	SMARTMOOV_TRANSFORM("yyyy-MM-dd'T'HH:mm:ssZZZZ"),
	APP_COMPLETE("yyyy-MM-dd kk:mm:ss"),
	API_DAY("yyyy-MM-dd"),
	APP_DAY("dd/MM/yyyy"),
	APP_HOURS_MINS("kk:mm"),

}
