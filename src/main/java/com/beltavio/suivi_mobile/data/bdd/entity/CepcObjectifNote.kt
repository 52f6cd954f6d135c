/*
 * Room join table linking objectives to notes many-to-many, with one row per (cepcObjectifId,
 * cepcNoteId) pair.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index

/**
 * Both foreign keys cascade, so removing an objective or a note also removes its links; the
 * composite primary key makes inserting a repeated pair conflict.
 */
@Entity(tableName = "cepcObjectifNote",
  foreignKeys = [
    ForeignKey(
        entity = CepcObjectif::class,
        parentColumns = ["id"],
        childColumns = ["cepcObjectifId"],
        onDelete = CASCADE,
        onUpdate = CASCADE),
    ForeignKey(
      entity = CepcNote::class,
      parentColumns = ["id"],
      childColumns = ["cepcNoteId"],
      onDelete = CASCADE,
      onUpdate = CASCADE)
  ],
  indices = [
    Index(value = ["cepcObjectifId"]),
    Index(value = ["cepcNoteId"])
  ],
  primaryKeys = ["cepcObjectifId", "cepcNoteId"]
)
data class CepcObjectifNote (
  val cepcObjectifId : Int,
  val cepcNoteId : Int
)
