/*
 * Stores a student's permit record by upserting it through its DAO.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve

suspend fun SynchEleveRepository.insertPermisEleve(permisEleve: PermisEleve){
    permisEleveDao.upsert(permisEleve)
}
