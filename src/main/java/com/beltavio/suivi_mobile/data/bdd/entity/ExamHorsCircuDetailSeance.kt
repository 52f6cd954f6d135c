/*
 * Session outcome flags and an optional final note; every field has a default, so it can be built
 * empty.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

data class ExamHorsCircuDetailSeance(
    var seanceId: Int = 0,
    var isReussi: Boolean = false,
    var isRefuse: Boolean = false,
    var isChute: Boolean = false,
    var noteFinale: String? = null
)
