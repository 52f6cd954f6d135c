/*
 * Holds a private suspend lambda that downloads the image at the given path for the given pupil
 * through ConfigImage.downloadImageBitmap and returns its result.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.core.config.ConfigImage

private val expertRepositoryInsertFromNetLambda : suspend (
    String,  // path
    List<String>,  // listPathToRemove
    List<PathDrawableTriple>,  // listDessinReturned
    Int,  // idEleve
) -> Any? = { path,listPathToRemove,listDessinReturned,idEleve ->
    // télécharger l'image
    ConfigImage.downloadImageBitmap(path,idEleve,false)
}
