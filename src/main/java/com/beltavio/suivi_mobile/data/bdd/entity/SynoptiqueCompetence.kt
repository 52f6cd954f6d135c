/*
 * Room entity for synoptique_competence rows, each a description tied to a permis id, with a
 * compact text form.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "synoptique_competence"
)
data class SynoptiqueCompetence(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "permis_id") val permisId: Int = 6,
){
    /**
     * id and description share the first line, separated by " | ", and permisId goes on the
     * second; permisId is 6 when the constructor omits it.
     */
    override fun toString(): String {
        var str = ""
        str += "id : "+id.toString()+" | "
        str += "description : "+description.toString()+"\n"
        str += "permisId : "+permisId.toString()+"\n"
        return str
    }
}
