package com.beltavio.suivi_mobile.data.services

// Récupérer les bilans objectif d'une séance
suspend fun SynchEleveRepository.getBilanObjectifSeanceListe(seanceId: Int) =
    bilanObjectifSeanceDao.getListBilanObjectifSeance(seanceId)
