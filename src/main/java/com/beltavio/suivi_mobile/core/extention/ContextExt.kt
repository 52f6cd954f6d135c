/*
 * Copies a bundled asset into a directory on disk, then opens it in an external PDF viewer through
 * a FileProvider content URI. openPdfFromAssets depends on copyFileFromAssets for the file, and it
 * reports a missing directory or a launch failure with a toast.
 */
package com.beltavio.suivi_mobile.core.extention

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

fun Context.copyFileFromAssets(directoryDestinationPath: String, assetsFileName: String): File? {
    val directory = File(directoryDestinationPath)
    // mkdirs also creates missing parent directories; if the directory is absent and cannot be
    // created, the function returns null.
    if (directory.exists() || directory.mkdirs()) {
        val file = File(directory, assetsFileName)
        // An existing file is kept as it is and not overwritten, so a copy from an earlier run is
        // reused.
        if (!file.exists()) {
            // An asset name that does not exist throws an IOException, which is not caught here or
            // by the caller.
            applicationContext.assets.open(assetsFileName).use { inStream ->
                FileOutputStream(file).use { outStream ->
                    inStream.copyTo(outStream)
                }
            }
        }
        return file
    }
    return null
}

fun Context.openPdfFromAssets(fileDir: String, fileName: String) {
    val file = copyFileFromAssets(fileDir, fileName)
    if (file != null) {
        try {
            val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
                // The authority must match a provider declared in the manifest; getUriForFile
                // throws IllegalArgumentException for a file outside its configured paths, and the
                // catch below handles that.
                setDataAndType(
                    FileProvider.getUriForFile(
                        this@openPdfFromAssets,
                        "com.beltavio.suivi_mobile.provider",
                        file
                    ),
                    "application/pdf"
                )
                // Assigning flags replaces any earlier flags, so it must come before addFlags or
                // the read grant would be lost.
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // If no installed activity handles the PDF type, nothing is started and no message is
            // shown.
            pdfIntent?.resolveActivity(packageManager)?.also {
                startActivity(pdfIntent)
            }
        } catch (e: RuntimeException) {
            Toast.makeText(
                this,
                "Il n'y a pas de lecteur PDF dans votre appareil. \n\n ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    } else {
        Toast.makeText(this, "Impossible de crée le dossier de copy", Toast.LENGTH_SHORT)
            .show()
    }
}
