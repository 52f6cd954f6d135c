/*
 * Room entity for the formateur table: each row has an integer primary key, login fields and
 * names, and belongs to one autoecole through num_autoecole.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the parent autoecole row cascades to its formateur rows; the non-unique index on
 * num_autoecole serves that foreign key and lets many rows share one autoecole.
 */
@Entity(
    tableName = "formateur",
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
data class Formateur(
    @PrimaryKey val id: Int,
    val login: String,
    val password: String,
    val nom: String,
    val prenom: String,
    @ColumnInfo(name = "num_autoecole") val numAutoecole: String
)
