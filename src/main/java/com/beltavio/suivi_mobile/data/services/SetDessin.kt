/*
 * Downloads each drawing listed for one student and increments the synced-drawing counter for
 * every download call that returns true.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigImage

suspend fun SynchEleveService.setDessin(idEleve: Int){
    val listDessin = repository.getListDessinByEleveId(idEleve)
    listDessin.forEach { dessin ->
        val existDessin = ConfigImage.downloadImageBitmap(dessin.path, idEleve)
        // A false result leaves the counter unchanged, and the loop still continues with the
        // remaining drawings.
        if(existDessin){
            updateNbDessinSync()
        }
    }
}
