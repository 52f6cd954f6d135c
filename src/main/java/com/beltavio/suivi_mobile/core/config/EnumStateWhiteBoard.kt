/*
 * Lists the whiteboard states, each carrying a fixed integer id from 0 to 3.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumStateWhiteBoard(val id:Int){
    STATE_BACKGROUND(0),
    STATE_ERASE(1),
    STATE_SIZE(2),
    STATE_COLOR(3)
}
