package com.beltavio.suivi_mobile.ui.viewmodel

import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

/**
 * Attend la réponse différée préparée par `seanceHours()`.
 */
internal suspend fun seanceHoursResult(response: Ref.ObjectRef<*>): Any? =
    (response.element as Deferred<*>).await()
