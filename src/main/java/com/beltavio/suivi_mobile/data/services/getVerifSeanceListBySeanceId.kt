package com.beltavio.suivi_mobile.data.services

// Récupérer la liste des VerifSeance d'une séance
suspend fun SynchEleveRepository.getVerifSeanceListBySeanceId(seanceId: Int) =
    verifSeanceDao.getListVerifSeance(seanceId)
