/*
 * Room entity for table cepcObjectif, where each row is an objective tied to one CepcCompetence
 * row through cepcCompetenceId.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a CepcCompetence, or changing its id, cascades to its objectives; the index on
 * cepcCompetenceId serves those cascades and lookups by competence.
 */
@Entity(tableName = "cepcObjectif",
  foreignKeys = [
    ForeignKey(
      entity = CepcCompetence::class,
      parentColumns = ["id"],
      childColumns = ["cepcCompetenceId"],
      onDelete = CASCADE,
      onUpdate = CASCADE)
  ],
  indices = [
    Index(value = ["cepcCompetenceId"])
  ]
)
data class CepcObjectif (
  @PrimaryKey
  val id : Int,
  val cepcCompetenceId : Int,
  val titre : String,
) {
  /**
   * Prints one field per line in the order id, titre, cepcCompetenceId.
   */
  override fun toString(): String {
    var s = "id : ${this.id}" + "\n"
    s += "titre : ${this.titre}" + "\n"
    s += "cepcCompetenceId : ${this.cepcCompetenceId}" + "\n"
    return s
  }
}
