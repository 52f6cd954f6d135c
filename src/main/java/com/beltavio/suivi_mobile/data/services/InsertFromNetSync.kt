/*
 * Merges a session fetched from the server into local storage. It builds the session from the
 * server data, gives each stored drawing of that session a returned path, downloads those images
 * and deletes the replaced local files. It then upserts the session and the drawings on the IO
 * dispatcher.
 */
package com.beltavio.suivi_mobile.data.services

import android.util.Log

import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance
import com.beltavio.suivi_mobile.data.repository.ListeEleveRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

suspend fun SynchEleveRepository.insertFromNet(getSeance: GetSeance, idEleve: Int, idSeance: Int){

    val seance = getSeance.transformToSeance(idEleve, true, true)

    val listDessinReturned: MutableList<Dessin> = getSeance.transformToDessins().second

    val listDessin = withContext(Dispatchers.IO){
        dessinDao.getListDessinBySeanceId(idSeance)
    }

    // Local drawings take the paths returned by the server, whose images are downloaded
    val listPathToRemove = mutableListOf<String>()
    for (dessin in listDessin){
        Log.e(ListeEleveRepository.TAG, "dessin path from local : "+dessin.path)
        // Pairing is by position: each local drawing takes the head of the returned list, which is
        // removed once used, so drawings beyond the returned count keep their path.
        val path = if (listDessinReturned.isNotEmpty()) listDessinReturned.first().path else null
        if(path != null){
            Log.e(ListeEleveRepository.TAG, "dessin path from return : "+path)
            // Only a replaced file is deleted below.
            listPathToRemove.add(dessin.path)
            dessin.path = path
            supervisorScope {
                ConfigImage.downloadImageBitmap(path, idEleve, false)
            }
            listDessinReturned.removeAt(0)
        }
    }
    ConfigImage.deleteListOfPathDessin(idEleve, listPathToRemove, false)

    // Forcing the local id makes the upsert overwrite the existing row, now flagged as saved
    // remotely.
    seance.id = idSeance
    seance.isSaveDist = true
    withContext(Dispatchers.IO){
        seanceDao.upsert(seance)
        dessinDao.upsert(listDessin)
    }
}
