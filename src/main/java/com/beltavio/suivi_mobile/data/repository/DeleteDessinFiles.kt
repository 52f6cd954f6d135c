/*
 * Passes an id and the dessin path list held in a shared reference to ConfigImage for deletion,
 * reading the list only when run is called.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.core.config.ConfigImage
import kotlin.jvm.internal.Ref

internal class DeleteDessinFiles(
    private val id: Int,
    private val listDessin: Ref.ObjectRef<List<String>>
) {
    suspend fun run() {
        ConfigImage.deleteListOfPathDessin(id, listDessin.element)
    }
}
