/*
 * Awaits whichever Deferred the shared reference holds when called and returns its result.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

class ListNoteVerifQrAwait(private val response:Ref.ObjectRef<Deferred<*>>) {
    suspend fun await() : Any? {

        return response.element.await()
    }
}
