/*
 * Awaits whichever Deferred the shared reference holds when run is called and returns its result.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

class AwaitVerifResponse<T>(private val response: Ref.ObjectRef<Deferred<T>>) {
    suspend fun run(): T {
        return response.element.await()
    }
}
