/*
 * Room join table linking permis rows to seance_type rows, so each permis can offer several seance
 * types and each type can serve several permis.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Each (permis_id, seance_type_id) pair may appear only once, and deleting either parent row
 * cascades to this link row.
 */
@Entity(
    tableName = "permis_seance_type",
    primaryKeys = ["permis_id" , "seance_type_id"],
    foreignKeys = [
        ForeignKey(
            entity = Permis::class,
            parentColumns = ["id"],
            childColumns = ["permis_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = SeanceType::class,
            parentColumns = ["id"],
            childColumns = ["seance_type_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class PermisSeanceType(
    @ColumnInfo(name = "permis_id")
    val permisId: Int,
    @ColumnInfo(name = "seance_type_id")
    val seanceTypeId: Int
){

}
