package com.beltavio.suivi_mobile.data.bdd.entity

// récupère le nombre d'heure réalisé pour une séance
data class BilanDetailSeance(
    var seanceId: Int = 0,
    var nbHeure: String? = null
)
