/*
 * Room entity for seance_type rows owned by one autoecole, each carrying a parent_id integer, a
 * title, a description, an integer duration, a colour string and an enable flag, plus a multi-line
 * text form.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Removing the autoecole row cascades to its seance types; the non-unique index on num_autoecole
 * serves that foreign key and lets many types share one autoecole.
 */
@Entity(
    tableName = "seance_type",
    foreignKeys = [
        ForeignKey(
            entity = Autoecole::class,
            parentColumns = ["num_autoecole"],
            childColumns = ["num_autoecole"],
            onDelete = CASCADE
        )
    ],
    indices = arrayOf(Index(value = ["num_autoecole"], unique = false))
)
/**
 * Only isEnable is var, so enabling or disabling is the one change that can be made on an existing
 * instance; num_autoecole is the only field with a default.
 */
data class SeanceType(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "parent_id") val parentId: Int,
    @ColumnInfo(name = "titre") val titre: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "duree") val duree: Int,
    @ColumnInfo(name = "couleur") val couleur: String,
    @ColumnInfo(name = "is_enable") var isEnable: Boolean,
    @ColumnInfo(name = "num_autoecole") val numAutoecole: String = "",
){
    // Writes one "name : value" line per field in declaration order, with titre written a second
    // time just before numAutoecole.
    override fun toString(): String {
        var str = ""
        str += "id : "+id.toString()+"\n"
        str += "parentId : "+parentId.toString()+"\n"
        str += "titre : "+titre.toString()+"\n"
        str += "description : "+description.toString()+"\n"
        str += "duree : "+duree.toString()+"\n"
        str += "couleur : "+couleur.toString()+"\n"
        str += "isEnable : "+isEnable.toString()+"\n"
        str += "titre : "+titre.toString()+"\n"
        str += "numAutoecole : "+numAutoecole.toString()+"\n"
        return str
    }
}
