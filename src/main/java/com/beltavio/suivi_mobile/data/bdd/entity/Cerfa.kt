/*
 * Room entity for table cerfa, keyed by the numeroNeph string, holding three flags and the
 * requested permit.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cerfa")
data class Cerfa(
  @PrimaryKey
  val numeroNeph: String,
  val isSupervise: Boolean,
  val isAac: Boolean,
  val isBea: Boolean,
  val permisDemande: String
)
