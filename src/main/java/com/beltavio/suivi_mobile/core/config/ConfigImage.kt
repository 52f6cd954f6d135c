/*
 * Downloads, saves, finds and deletes images in private app directories chosen per student id.
 * getDirName picks the directory: placeholder avatars share one folder, other avatars go to
 * avatar_<id>, and any other image goes to a folder named by the id. downloadImageBitmap skips the
 * download when the file already exists; otherwise it decodes the URL stream and passes the bitmap
 * to saveImage. The lookup and delete helpers rebuild the same path from the last path segment, so
 * callers may pass a URL, a full path or a bare name.
 */
package com.beltavio.suivi_mobile.core.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.beltavio.suivi_mobile.App
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale

object ConfigImage {

  val TAG: String = ConfigImage::class.java.simpleName
  const val DESSIN_FILE_NAME_LOCAL_PREFIX = "White_Board_"
  const val AVATAR_FOLDER_PREFIX = "avatar_"
  const val AVATAR_PLACEHOLDER_FOLDER = "avatar_placeholder"
  const val AVATAR_HOMME_PLACEHOLDER = "placeholder_homme.png"
  const val AVATAR_FEMME_PLACEHOLDER = "placeholder_femme.png"
  const val AVATAR_INDETERMINE_PLACEHOLDER = "placeholder_indetermine.png"

  /**
   * Returns true when the file already exists or was saved; any exception is logged and gives
   * false. The file name is the URL's last segment, so ".../img/a.jpg" gives "a.jpg".
   */
  suspend fun downloadImageBitmap(url: String, idEleve: Int, isAvatar: Boolean = false): Boolean {
    return try {
      val splitFileName = url.split(File.separator)
      val fileName = splitFileName.last()
      val dir = App.instance.getDir(getDirName(fileName, idEleve, isAvatar), Context.MODE_PRIVATE)
      val absolutePath = dir.absolutePath
      if (!isFileExistByAbsoluteFile("$absolutePath${File.separator}$fileName")) {
        // Cas des avatar local
        // On doit supprimer les anciens
        if (isAvatar) {
          // Deletes every file already in that avatar folder, so only the new avatar remains. For
          // a placeholder name, this empties the shared placeholder folder.
          App.instance.getDir(getDirName(fileName, idEleve, isAvatar), Context.MODE_PRIVATE).list().map {
            deleteFileWithPath("$absolutePath${File.separator}$it")
          }
        }
        val stream = URL(url).openStream()
        val bmImg = BitmapFactory.decodeStream(stream)
        stream.close()
        val fileNameSaveImage = saveImage(bmImg, idEleve, fileName, isAvatar)
        fileNameSaveImage != null
      } else {
        true
      }
    } catch (e: Exception) {
      Log.e(TAG, "Exception downloadImageBitmap : ${e.message}")
      e.printStackTrace()
      false
    }
  }

  /**
   * Writes the bitmap as JPEG at quality 100 under the given name and returns the file's absolute
   * path. It returns null when compression reports failure or an exception is caught.
   */
  fun saveImage(bm: Bitmap, idEleve: Int, fileName: String, isAvatar: Boolean = false): String? {
    var out: FileOutputStream? = null
    var absolutePath: String? = null
    try {
      val dir = App.instance.getDir(getDirName(fileName, idEleve, isAvatar), Context.MODE_PRIVATE)
      val file = File(dir, fileName)
      out = FileOutputStream(file)
      if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
        absolutePath = file.absolutePath
      }
    } catch (e: Exception) {
      Log.e("saveImage", "Exception saveImage : ${e.message}")
      e.printStackTrace()
    }
    // Flushing and closing sit in their own try, so a failure there is logged without losing the
    // path already found.
    try {
      out!!.flush()
      out.close()
    } catch (e: Exception) {
      Log.e("saveImage", "Exception(Flush Close) saveImage : ${e.message}")
      e.printStackTrace()
    }

    return absolutePath
  }

  fun isFileExistByAbsoluteFile(absolutePath: String): Boolean = File(absolutePath).exists()

  /**
   * Returns the rebuilt path when the file exists in the expected folder, and null otherwise; only
   * the last segment of the given path is used.
   */
  fun isFileExistByName(idEleve: Int, absolutePath: String, isAvatar: Boolean = false): String? {
    var res: String? = null
    val splitFileName = absolutePath.split(File.separator)
    val fileName = splitFileName.last()
    val dir = App.instance.getDir(getDirName(fileName, idEleve, isAvatar), Context.MODE_PRIVATE)
    val absolutePathToTest = "${dir.absolutePath}${File.separator}$fileName"
    if (isFileExistByAbsoluteFile(absolutePathToTest))
      res = absolutePathToTest
    return res
  }


  private fun deleteFileWithPath(absolutePath: String) {
    if (isFileExistByAbsoluteFile(absolutePath)) {
      File(absolutePath).delete()
    } else {
      Log.e(TAG, "not exist : $absolutePath")
    }
  }

  fun deleteListOfPathDessin(idEleve: Int, listPath: List<String>, isAvatar: Boolean = false) {
    listPath.map {
      val splitFileName = it.split(File.separator)
      val fileName = splitFileName.last()
      val dir = App.instance.getDir(getDirName(fileName, idEleve, isAvatar), Context.MODE_PRIVATE)
      val absolutePath = dir.absolutePath
      deleteFileWithPath("$absolutePath${File.separator}$fileName")
    }
  }

  /**
   * Compares upper-cased names, so "Placeholder_Homme.PNG" still matches the male placeholder.
   */
  private fun avatarIsPlaceholder(fileName: String): Boolean {
    return when (fileName.toUpperCase(Locale.getDefault())) {
      AVATAR_FEMME_PLACEHOLDER.toUpperCase(Locale.getDefault()) -> true
      AVATAR_HOMME_PLACEHOLDER.toUpperCase(Locale.getDefault()) -> true
      AVATAR_INDETERMINE_PLACEHOLDER.toUpperCase(Locale.getDefault()) -> true
      else -> false
    }
  }

  // Gestion des dossiers des photos espaces Photos pour les espaces avatars
  private fun getDirName(fileName: String, idEleve: Int, isAvatar: Boolean = false): String {
    // For id 12, an avatar named "x.png" maps to "avatar_12", a placeholder avatar maps to
    // "avatar_placeholder", and a non-avatar image maps to "12".
    return if (isAvatar) {
      if (avatarIsPlaceholder(fileName)) {
        AVATAR_PLACEHOLDER_FOLDER
      } else {
        "$AVATAR_FOLDER_PREFIX$idEleve"
      }
    } else {
        idEleve.toString()
    }
  }

}
