/*
 * Orders (score, VerifQR) pairs by the question's id alone, without looking at the score.
 */
package com.beltavio.suivi_mobile.data.repository

import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR

private class ExpertRepositoryListNoteVerifQRComparator: Comparator<Pair<Int?,VerifQR>>{
    override fun compare(p0: Pair<Int?, VerifQR>, p1: Pair<Int?, VerifQR>): Int {
        return compareValues(p0.second.id,p1.second.id)
    }
}
