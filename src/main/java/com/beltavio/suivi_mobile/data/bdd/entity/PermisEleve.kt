/*
 * Room join table between permis and eleve rows that also stores, for each pair, an is_expert flag
 * and a duree_eval_depart text value.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE

/**
 * Because the key is (permis_id, eleve_id), an eleve has at most one row per permis, and removing
 * either the permis or the eleve deletes that row.
 */
@Entity(
    tableName = "permis_eleve",
    primaryKeys = ["permis_id" , "eleve_id"],
    foreignKeys = [
        ForeignKey(
            entity = Permis::class,
            parentColumns = ["id"],
            childColumns = ["permis_id"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = Eleve::class,
            parentColumns = ["id"],
            childColumns = ["eleve_id"],
            onDelete = CASCADE
        )
    ]
)
/**
 * Every field has a default, so an empty instance can be built first and then filled in through
 * the var setters.
 */
data class PermisEleve(
    @ColumnInfo(name = "permis_id")
    var permisId: Int = 0,
    @ColumnInfo(name = "eleve_id")
    var eleveId: Int = 0,
    @ColumnInfo(name = "is_expert")
    var isExpert: Boolean = false,
    @ColumnInfo(name = "duree_eval_depart")
    var dureeEvalDepart: String = "",
){

}
