package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance

/**
 * The upsert must come before the id lookup, because seances still at id 0 are only found by
 * idDist and idNomapad once stored.
 */
internal suspend fun SynchEleveRepository.synchronizeSeancesUpdate(listSeanceRemove: List<Seance>,
                                                                   listSeanceUpdate: MutableList<Seance>,
                                                                   listGetSeanceToUpdateId: MutableList<Triple<Seance, GetSeance, String>>,
                                                                   mapIdSeanceGetSeanceUpdate: MutableMap<Int, Pair<GetSeance, String>>
) {
    //suppression des seances
    listSeanceRemove.forEach {
        // Deletes one seance per call, by its local id.
        seanceDao.deleteSeance(it.id)
    }

    //ajout des seances recues dans la base de l'appli suivi_mobile si elles y etaient pas
    seanceDao.upsert(listSeanceUpdate)

    //determination de l'id_seance pour la base de l'appli suivi_mobile
    //on utilise l'id_distant et l'id_nomapad

    //il y a une instance de Seance a verifier: id=0 et id_nomapad et id_distant n'est pas null
    listGetSeanceToUpdateId.forEach {
        //on est avec un triple
        //premier: la Seance de l'appli suivi_mobile et second: le GetSeance que l'on a recu
        //et troisieme: le nomapad de la seance

        //on verifie d'abord s'il faut charger l'id_seance
        //si id=0 et id_nomapad et distant sont pas null
        if ((it.first.id==0) && (it.first.idNomapad!=null) && (it.first.idDist!=null))
        {
            //on peut continuer et determiner l'id_seance
            val idSeance= seanceDao.getIdSeance(it.first.idDist!!, it.first.idNomapad!!)

            // Triples with no matching local seance are skipped. A repeated id overwrites its map
            // entry, so the last triple wins.
            if (idSeance!=null)
            {
                //on forme le pair puis le store dans la map
                mapIdSeanceGetSeanceUpdate[idSeance]=Pair(it.second, it.third)
            }
        }
    }
}
