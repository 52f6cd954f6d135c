package com.beltavio.suivi_mobile.data.services

// Récupérer un examen hors circuit pour mode essai
suspend fun SynchEleveRepository.getExamHorsCircuEssaiBySeanceId(seanceId: Int) =
    examHorsCircuEssaiDao.getExamHorsCircuEssai(seanceId)
