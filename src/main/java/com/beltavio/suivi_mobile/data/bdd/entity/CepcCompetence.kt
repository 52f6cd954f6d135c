/*
 * Room row in cepc_competence pairing a caller-assigned id with a titre.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cepc_competence")
data class CepcCompetence(
    @PrimaryKey(autoGenerate = false) val id : Int,
    val titre: String
)
