/*
 * Looks up every dessin stored for one eleve id through the repository's dessinDao and returns
 * only their path strings.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import kotlin.jvm.internal.Ref

internal class LoadDessinPaths(
    private val id: Int,
    private val repository: LoginRepository,
    private val listeEleveDist: Ref.ObjectRef<List<Eleve>>,
    private val listePermisEleveDist: Ref.ObjectRef<List<PermisEleve>>
) {
    suspend fun run(): List<String> {
        // The paths keep the order the DAO returns, and an eleve with no dessin yields an empty
        // list.
        return repository.dessinDao
            .getListDessinByEleveId(id)
            .map { it.path }
    }
}
