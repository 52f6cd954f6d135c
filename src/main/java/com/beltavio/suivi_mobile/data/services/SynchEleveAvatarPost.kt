/*
 * Compresses a local image to JPEG at quality 80 and uploads it as a pupil's avatar for the
 * current driving school. Success and maintenance responses go to the repository's avatar update.
 * The sync counter update runs whether or not anything was sent, and any exception ends the run
 * and is only logged.
 */
package com.beltavio.suivi_mobile.data.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.PostPhotoRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import com.beltavio.suivi_mobile.ui.viewmodel.ListeEleveViewModel

import java.io.ByteArrayOutputStream

internal suspend fun SynchEleveService.postAvatar(avatar: String, idEleve: Int) {
    try {
        // decodeFile gives null for a file that cannot be read or decoded; compress then throws,
        // and the catch logs it, so both the upload and the counter update are skipped.
        val file = BitmapFactory.decodeFile(avatar)
        val byteArrayOutputStream = ByteArrayOutputStream()
        file.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val data = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()
        val autoecole : Autoecole? = repository.getCurrentAutoecole()
        autoecole?.let {
            // The name sent is the text after the last slash: "/a/b/photo.jpg" gives "photo.jpg".
            val resp: ResponseRequest<MyResponse> =
                PostPhotoRequest.postPhotoRequest(
                    data,
                    true,
                    autoecole,
                    idEleve,
                    "",
                    avatar.split("/").last()
                )
            // Other response types skip the repository update.
            when (resp.type) {
                EnumNetworkRequestDialog.SUCCESS_PASS -> {
                    PostPhotoRequest.doResponseProcessing(true, idEleve, resp, this.repository::updateAvatarEleve)
                }
                EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS -> {
                    PostPhotoRequest.doResponseProcessing(true, idEleve, resp, this.repository::updateAvatarEleve)
                }
                else -> {}
            }
        }
        updateNbDessinSync()
    } catch (e: Exception){
        Log.e(ListeEleveViewModel.TAG, "Error : ${e.message}")
    }
}
