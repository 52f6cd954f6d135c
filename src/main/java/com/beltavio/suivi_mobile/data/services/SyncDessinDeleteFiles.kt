/*
 * Collects the paths of a student's local drawings and passes them, with the student id, to
 * ConfigImage for deletion.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin

internal fun syncDessinDeleteFiles(listeDessinLocal: List<Dessin>, eleveId: Int) {
    val listOfDessinPath = listeDessinLocal.map { it.path }
    ConfigImage.deleteListOfPathDessin(eleveId, listOfDessinPath)
}
