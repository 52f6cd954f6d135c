package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate off, Room stores the id as given, so it must be unique.
 */
@Entity(tableName = "categorie_permis")
data class CategoriePermis(
    @PrimaryKey(autoGenerate = false) val id: Int,
    val titre: String
)
