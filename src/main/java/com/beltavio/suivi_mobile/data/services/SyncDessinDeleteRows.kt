package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.Dessin

internal suspend fun syncDessinDeleteRows(synchEleveRepository: SynchEleveRepository, listeDessinLocal: List<Dessin>) {
    // Deletes the given rows through the DAO. Their image files are removed by syncDessinDeleteFiles.
    synchEleveRepository.dessinDao.delete(listeDessinLocal)
}
