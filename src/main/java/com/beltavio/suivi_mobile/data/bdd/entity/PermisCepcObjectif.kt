/*
 * Room join table linking permis rows to cepc objectif rows, so one permis can have many objectifs
 * and one objectif can belong to many permis.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite key allows each (permis_id, cepc_objectif_id) pair only once, and deleting either
 * parent row cascades to remove the link.
 */
@Entity(
    tableName = "permis_cepc_objectif",
    primaryKeys = ["permis_id" , "cepc_objectif_id"],
    foreignKeys = [
        ForeignKey(
            entity = Permis::class,
            parentColumns = ["id"],
            childColumns = ["permis_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = CepcObjectif::class,
            parentColumns = ["id"],
            childColumns = ["cepc_objectif_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class PermisCepcObjectif (
    @ColumnInfo(name = "permis_id")
    val permisId: Int,
    @ColumnInfo(name = "cepc_objectif_id")
    val cepcObjectifId: Int
){

}
