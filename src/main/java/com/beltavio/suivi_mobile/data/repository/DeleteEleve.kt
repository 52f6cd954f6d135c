/*
 * Deletes one eleve row by id through the repository's eleveDao when run is called.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import kotlin.jvm.internal.Ref

internal class DeleteEleve(
    private val id: Int,
    private val repository: LoginRepository,
    private val listeEleveDist: Ref.ObjectRef<List<Eleve>>,
    private val listePermisEleveDist: Ref.ObjectRef<List<PermisEleve>>
) {
    /**
     * This is a suspending call, so callers need a coroutine, and it reports nothing back about
     * whether a row existed.
     */
    suspend fun run() {
        repository.eleveDao.deleteEleve(id)
    }
}
