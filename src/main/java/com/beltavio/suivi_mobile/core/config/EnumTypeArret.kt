/*
 * Three ways a session can end, each holding a label text.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumTypeArret(val stringId: String) {
    ERREUR_ELIMINATOIRE("erreur éliminatoire"),
    INTERRUPTION("Non mené à son terme"),
    NORMAL("normal")

}
