/*
 * Applies a change set to the session detail tables. For each entity type, the caller passes rows
 * to remove and rows to upsert, and each list goes to the matching DAO on SynchEleveRepository.
 * All five deletions run before any upsert, so no delete in this call can remove a row that the
 * same call upserts. Empty lists are passed to the DAOs unchanged, with no check here.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance

internal suspend fun SynchEleveRepository.syncDetailSeanceUpsert(
    listSynObjSeanceToDelete: List<SynoptiqueObjectifSeance>,
    listDetailVerifSeanceToDelete: List<VerifSeance>,
    listCepcDetailNoteToDelete: List<CepcDetailNote>,
    listExamHorsCircuEssaiToDelete: List<ExamHorsCircuEssai>,
    listBilanObjectifSeanceToDelete: List<BilanObjectifSeance>,
    listSynObjSeanceToUpsert: List<SynoptiqueObjectifSeance>,
    listDetailVerifSeanceToUpsert: List<VerifSeance>,
    listCepcDetailSeanceToUpsert: List<CepcDetailSeance>,
    listCepcDetailNoteToUpsert: List<CepcDetailNote>,
    listExamHorsCircuDetailSeanceToUpsert: List<ExamHorsCircuDetailSeance>,
    listExamHorsCircuEssaiToUpsert: List<ExamHorsCircuEssai>,
    listBilanDetailSeanceToUpsert: List<BilanDetailSeance>,
    listBilanObjectifSeanceToUpsert: List<BilanObjectifSeance>)
{
    //Suppression des entites
    synoptiqueObjectifSeanceDao.delete(listSynObjSeanceToDelete)
    verifSeanceDao.delete(listDetailVerifSeanceToDelete)
    cepcDetailNoteDao.delete(listCepcDetailNoteToDelete)
    examHorsCircuEssaiDao.delete(listExamHorsCircuEssaiToDelete)
    bilanObjectifSeanceDao.delete(listBilanObjectifSeanceToDelete)

    //Insertion des entites
    synoptiqueObjectifSeanceDao.upsert(listSynObjSeanceToUpsert)
    verifSeanceDao.upsert(listDetailVerifSeanceToUpsert)
    // CepcDetailSeance has no delete list. Its upsert runs just before the CepcDetailNote upsert,
    // and the ExamHorsCircu and Bilan pairs below keep the same detail-then-child order.
    cepcDetailSeanceDao.upsert(listCepcDetailSeanceToUpsert)
    cepcDetailNoteDao.upsert(listCepcDetailNoteToUpsert)
    examHorsCircuDetailSeanceDao.upsert(listExamHorsCircuDetailSeanceToUpsert)
    examHorsCircuEssaiDao.upsert(listExamHorsCircuEssaiToUpsert)
    bilanDetailSeanceDao.upsert(listBilanDetailSeanceToUpsert)
    bilanObjectifSeanceDao.upsert(listBilanObjectifSeanceToUpsert)

}
