/*
 * Room entity giving an ordre for each (numAutoecole, num) pair, which can appear only once.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import androidx.room.Entity

@Entity(tableName = "configSynoptiqueObjectif", primaryKeys = ["numAutoecole", "num"])
data class ConfigSynoptiqueObjectif(
  val numAutoecole: String,
  val num: Int,
  val ordre: Int
){
  /**
   * Prints all fields on one line separated by " | ".
   */
  override fun toString(): String {
    var s = "numAutoecole : ${this.numAutoecole}" + " | "
    s += "num : ${this.num}" + " | "
    s += "ordre : ${this.ordre}" + "\n"
    return s
  }
}
