/*
 * Gson model for a detailed CEPC note, where the note is a float and the elimination fields are
 * nullable. getObjectifNoteId maps the elimination and note to an objective id and a note id.
 * transformToListCepcDetailNote combines that pair with the session and nomapad ids into a
 * CepcDetailNote entity.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetNoteCepcDetail(
    @Expose
    @SerializedName("objectif_cepc_id")
    var objectifCepcId: Int = 1,
    @Expose
    @SerializedName("note")
    var note : Float? = null,
    @Expose
    @SerializedName("elimination_id")
    var eliminationId : Int? = null,
    @Expose
    @SerializedName("observation_elimination")
    var observationElimination: String? = null
){

    /**
     * Keeps eliminationId only when it is neither -1 nor 0, and null passes through as null.
     * pairIdLeconIdNomapad is built as "seanceId/nomapadId", so a null nomapadId gives for example
     * "12/null".
     */
    fun transformToListCepcDetailNote(seanceId: Int, nomapadId: String?): CepcDetailNote {
        val objectifNoteId = this.getObjectifNoteId()
        return CepcDetailNote(
            seanceId = seanceId,
            cepcObjectifId = objectifNoteId.first,
            cepcNoteId = objectifNoteId.second,
            cepcEliminatoireId = (if ((eliminationId!=-1)&&(eliminationId!=0)) this.eliminationId else null),
            observationElimination = observationElimination,
            pairIdLeconIdNomapad =  "$seanceId/${nomapadId}"
        )
    }

    fun getObjectifNoteId(): Pair<Int, Int?> {
        // Any eliminationId other than null, 0 or -1 takes priority over the note and gives note
        // id 1. The right-hand group reduces to eliminationId != -1 because null is already
        // excluded.
        return if (((eliminationId!=null)&&(eliminationId!=0))&&((eliminationId==null)||(eliminationId!=-1)))
            Pair(this.objectifCepcId,1)
        else
        {
            // Otherwise the note picks the id: 0 gives 2 and 1 gives 3, except for objectives 15
            // and 16, which get 7 and 8.
            if(note==0f){
                if((objectifCepcId==15)|| (objectifCepcId==16))
                    Pair(this.objectifCepcId,7)
                else
                    Pair(this.objectifCepcId,2)
            }else if(note==1f){
                if((objectifCepcId==15)|| (objectifCepcId==16))
                    Pair(this.objectifCepcId,8)
                else
                    Pair(this.objectifCepcId,3)
            }else{
                // Notes 2, 3 and 0.5 give ids 4, 5 and 6 for any objective.
                if(note==2f)
                    Pair(this.objectifCepcId,4)
                else
                {
                    if(note==3f)
                        Pair(this.objectifCepcId,5)
                    else
                    {
                        if(note==0.5f)
                            Pair(this.objectifCepcId,6)
                        else
                        {
                            // A null note keeps the objective with no note id. Any other value,
                            // such as 1.5, falls back to the fixed pair (1, 2), which drops the
                            // real objective id.
                            if(note==null)
                                Pair(this.objectifCepcId,null)
                            else
                                Pair(1,2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders all four fields between braces, one per line, with nulls printed as "null".
     */
    override fun toString(): String {
        var str = "{\n"
        str += "objectif_cepc_id : " + objectifCepcId.toString() + "\n"
        str += "note : " + note + "\n"
        str += "elimination_id : " + eliminationId + "\n"
        str += "observation_elimination : " + observationElimination + "\n"
        str += "}\n"
        return str
    }

}
