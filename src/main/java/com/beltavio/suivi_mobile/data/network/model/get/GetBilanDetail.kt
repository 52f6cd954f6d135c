/*
 * Converts a competence review detail received from the API into the local
 * BilanDetailSeanceObjectif form. transformToBilanDetailSeanceObjectif walks the received
 * objectives into BilanObjectifSeance entries, then pairs them with the hour count and a key built
 * from the lesson id and nomapad id.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Detail of a competence review session: hours done and the rated objectives.
 */
data class GetBilanDetail(
    @Expose
    @SerializedName("nb_heure")
    var nbHeure: String? = null,
    @Expose
    @SerializedName("liste_objectifs")
    var listObjectif: List<GetBilanObjectif>? = null
) {
    /**
     * Objectives without an id are left out; a null note becomes NON_RENSEIGNER.
     */
    fun transformToBilanDetailSeanceObjectif(leconId: Int, nomapadId: String?): BilanDetailSeanceObjectif {
        val list = mutableListOf<BilanObjectifSeance>()
        // A null objective list yields an empty entry list.
        listObjectif?.forEach {
            it.idObjectif?.let { idObjectif ->
                list.add(BilanObjectifSeance(
                    objectifId = idObjectif,
                    note = it.note ?: BilanObjectifSeance.Notation.NON_RENSEIGNER.id
                ))
            }
        }

        // The key joins both ids with a slash: leconId 12 and nomapadId "A7" give "12/A7", and a
        // null nomapadId gives "12/null".
        return BilanDetailSeanceObjectif(
            nbHeure = nbHeure,
            pairIdLeconIdNomapad = "$leconId/$nomapadId",
            listBilanObjectifSeance = list
        )
    }
}
