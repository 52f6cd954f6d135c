/*
 * Holds three fixed label strings, exposed as static getters for Java callers.
 */
package com.beltavio.suivi_mobile.core.config

object ConfigCepc {

  @JvmStatic
  val INTERRUPTION = "Non mené à son terme"
  @JvmStatic
  val NORMAL = "normal"
  @JvmStatic
  val ERREUR_ELIMINATOIRE = "erreur éliminatoire"

}
