/*
 * Room entity for table cepcNote: a note title and its float points, keyed by a supplied id.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cepcNote")
data class CepcNote (
  @PrimaryKey
  val id : Int,
  val noteTitre : String,
  val point : Float
)
