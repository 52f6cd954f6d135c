package com.beltavio.suivi_mobile.data.bdd.entity.minimal

/** Classe d'échange de données à utiliser dans l'app */
data class BilanCompetenceSousCompetences(
        var id: Int = 0,
        var titre: String = "",
        var listBilanSousCompetences:List<BilanSousCompetenceObjectifs> = listOf()
        )
