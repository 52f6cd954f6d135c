/*
 * Room entity tying a drawing file path to a seanceId, with an id that Room generates.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import android.util.Base64
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File

@Entity(tableName = "dessin")
data class Dessin(
  @PrimaryKey(autoGenerate = true)
  var id: Int = 0,
  var path: String = "",
  var seanceId: Int = 0,
  var pairIdLeconIdNomapad: String? = null
) {
  /**
   * Returns an empty string when no file exists at path; otherwise returns the whole file as
   * Base64 on a single line.
   */
  suspend fun transformToStringBase64() : String {
    var res = ""
    if (isFileExist(this.path)) {
      res = Base64.encodeToString(File(this.path).readBytes(), Base64.NO_WRAP)
    }
    return res
  }

  private fun isFileExist(absolutePath: String): Boolean {
    return File(absolutePath).exists()
  }
}
