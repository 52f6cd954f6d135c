/*
 * Applies a batch of changes when run is called: it removes each listed permis pairing, then
 * upserts the eleve list, then the permis list. All three lists are read from shared references at
 * that moment.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.data.bdd.entity.Eleve
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve
import kotlin.jvm.internal.Ref

internal class SaveEleveAndPermis(
    private val listIdToDeletePermisEleve: Ref.ObjectRef<List<Pair<Int, Int>>>,
    private val repository: LoginRepository,
    private val listeEleveDist: Ref.ObjectRef<List<Eleve>>,
    private val listePermisEleveDist: Ref.ObjectRef<List<PermisEleve>>
) {
    suspend fun run() {
        // The deletes run before the upserts, so a permis row removed here and also present in the
        // upsert list is written back.
        listIdToDeletePermisEleve.element.forEach {
            repository.permisEleveDao.deletePermisEleve(it.first, it.second)
        }
        // The eleve rows are written before the permis rows.
        repository.eleveDao.upsert(listeEleveDist.element)
        repository.permisEleveDao.upsert(listePermisEleveDist.element)
    }
}
