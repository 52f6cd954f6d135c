package com.beltavio.suivi_mobile.data.services

// Récupérer le détail de note CEPC d'une séance
suspend fun SynchEleveRepository.getDetailNoteCepcBySeanceId(seanceId: Int) =
    cepcDetailNoteDao.getDetailNoteBySeanceId(seanceId)
