package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif

/** Classe d'échange de données à utiliser dans l'app */
data class BilanSousCompetenceObjectifs(
        var id: Int = 0,
        var titre: String = "",
        var couleur: String = "",

        var bilanCompetenceId:Int = 0,

        var listBilanObjectif:List<BilanObjectif> = listOf()

)
