/*
 * Reads and writes the QR check records of a session through three DAOs, using the session or
 * student id read from ConfigSharePreference at each call. The readers return rows either as a map
 * by QR id or as an id-sorted list that also includes QRs never noted. addVerif turns integer
 * notes into booleans and, in the CEPC case, first clears the session's other QRs and stores a
 * derived detail note.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifQRDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance

class VerifRepository(
    private val verifSeanceDao: VerifSeanceDao,
    private val verifQRDao: VerifQRDao,
    private val cepcDetailNoteDao: CepcDetailNoteDao
) {

    /**
     * Renvoie la liste des QRs chaque QR contient:
     *  - id
     *  - le descriptif
     *  - si note
     *  - dans le detail si la note est positive pour le VIVE, la SR et pour le PS
     */
    suspend fun getMapVerifQRSeance(): Map<Int, VerifQRSeance> {
        val listVerifQRSeance = verifSeanceDao.getListVerifQRSeance(ConfigSharePreference.idCurrentSeance)
        // If several rows share a qrId, associateBy keeps the last one.
        return listVerifQRSeance.associateBy { it.qrId }
    }

    /**
     * Renvoie la liste des QRs chaque QR contient:
     *  - id
     *  - Nombre de note positive, soit 0,1,2,3
     *  - le descriptif du QR
     */
    suspend fun getListNoteVerifQR(): List<Pair<Int?, VerifQR>> {
        val result = mutableMapOf<Int, Pair<Int?, VerifQR>>()

        // Ajout des notes
        verifSeanceDao.getListVerifQRSeanceByEleveId(ConfigSharePreference.idEleve).forEach {
            // The count is null only when all three notes are null. A row with false notes still
            // counts, e.g. VIVE false, SR true, PS null gives 1.
            val note = if (it.noteVIVE != null || it.noteSR != null || it.notePS != null) {
                var value = 0
                if (it.noteVIVE == true) value++
                if (it.noteSR == true) value++
                if (it.notePS == true) value++
                value
            } else {
                null
            }
            // Only the first row seen for a QR is kept, so later rows with the same QR id never
            // override it.
            if (result[it.qrId] == null) result[it.qrId] = Pair(note, it.verifQR)
        }

        // Ajout des sans notes
        verifQRDao.getAllVerif().forEach {
            // QRs with no row for this student are added with a null count, so each QR from
            // getAllVerif appears exactly once.
            if (result[it.id] == null) result[it.id] = Pair(null, it)
        }

        val liste = mutableListOf<Pair<Int?, VerifQR>>()
        result.forEach {
            liste.add(it.value)
        }
        // Sorting is needed because the map iterates in insertion order, not in id order.
        return liste.sortedBy { it.second.id }
    }

    suspend fun geVerifQR(id: Int): VerifQR {
        // Throws NullPointerException when the DAO finds nothing for this id.
        return verifQRDao.getVerif(id)!!
    }

    suspend fun addVerif(id: Int, notes: Triple<Int?, Int?, Int?>? = null, isToCepc: Boolean = false) {

        if (isToCepc) {
            // Before this QR is written, deletes the current session's records whose QR id differs
            // from id.
            removeVerifWhereIdDiff(id)

            // A null triple, or three null notes, stores a null CEPC note.
            val note = if (notes?.first == null && notes?.second == null && notes?.third == null) {
                null
            } else {
                var value = 0
                if (notes?.first == 1) value++
                if (notes?.second == 1) value++
                if (notes?.third == 1) value++

                when (value) {
                    0 -> 2
                    1 -> 3
                    2 -> 4
                    3 -> 5
                    else -> null
                }
            }
            cepcDetailNoteDao.upsert(
                CepcDetailNote(
                    seanceId = ConfigSharePreference.idCurrentSeance,
                    cepcObjectifId = 3,
                    cepcNoteId = note,
                )
            )
        }

        val data = if (notes == null) {
            VerifSeance(
                seanceId = ConfigSharePreference.idCurrentSeance,
                qrId = id,
            )
        } else {
            VerifSeance(
                seanceId = ConfigSharePreference.idCurrentSeance,
                qrId = id,
                noteVIVE = transfomNote(notes.first),
                noteSR = transfomNote(notes.second),
                notePS = transfomNote(notes.third),
            )
        }
        verifSeanceDao.upsert(data)
    }

    /**
     * 0 becomes false and 1 becomes true. Null and any other value become null, so 2 is stored as
     * no note.
     */
    private fun transfomNote(note: Int?) = when (note) {
        0 -> false
        1 -> true
        else -> null
    }

    suspend fun removeVerif(id: Int) {
        verifSeanceDao.delete(ConfigSharePreference.idCurrentSeance, id)
    }

    suspend fun removeVerifWhereIdDiff(id: Int) {
        verifSeanceDao.deleteWhereQRIdDiff(ConfigSharePreference.idCurrentSeance, id)
    }
}
