package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model for get a verification
 *
 * @property idVerif
 * @property noteVIVE
 * @property noteSR
 * @property notePS
 */
data class GetVerif(
    @Expose @SerializedName("id_verif") var idVerif : Int? = null,
    @Expose @SerializedName("note_VIVE") var noteVIVE : Boolean? = null,
    @Expose @SerializedName("note_SR") var noteSR : Boolean? = null,
    @Expose @SerializedName("note_PS") var notePS : Boolean? = null
){
    /**
     * Function to create Verif.
     * If the id and at least one note exist, return the created object.
     * If not, return null.
     * @param seanceId : the seance id owner of the verif
     * @param pairIdLeconIdNomapad : the lecon id / nomapad id pair the verif belongs to
     *
     * @return the created object if the needed data is not null
     * else null
     */
    fun transformToVerifSeance(seanceId: Int?, pairIdLeconIdNomapad: String): VerifSeance? {
        var verif : VerifSeance? = null

        // check that all necessary param are not null
        if(idVerif != null && (noteVIVE != null || noteSR != null || notePS != null) )
            // Reached only when idVerif is non-null, so the !! cannot throw here. A null seanceId
            // becomes -1, and null notes are passed on as null.
            verif = VerifSeance(seanceId ?: -1, idVerif!!, noteVIVE, noteSR, notePS, pairIdLeconIdNomapad)

        return verif
    }

    /**
     * Replaces the generated data class text with one field per line, labelled with the JSON key
     * names.
     */
    override fun toString(): String {
        var str = "{\n"
        str += "id_verif : $idVerif\n"
        str += "note_VIVE : $noteVIVE\n"
        str += "note_SR : $noteSR\n"
        str += "note_PS : $notePS\n"
        str += "}\n"
        return str
    }


}
