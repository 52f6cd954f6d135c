/*
 * Orders SynoptiqueObjectifSeance records by ascending objectifId; records with equal objectifId
 * compare as 0, so their relative order depends on the sort.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance

class SynoptiqueObjectifSeanceComparator : Comparator<SynoptiqueObjectifSeance> {
    override fun compare(o1: SynoptiqueObjectifSeance, o2: SynoptiqueObjectifSeance): Int =
        compareValuesBy(o1, o2) {
            it.objectifId
        }
}
