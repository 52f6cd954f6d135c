package com.beltavio.suivi_mobile.data.bdd.entity

/**
 * id ;  examDetailNoteId (id note) ; num
 */
data class ExamHorsCircuEssai (
    var id: Int = 0,
    val seanceId: Int,
    val examDetailNoteId: Int? = null,
    var num: Int
)
