/*
 * Whiteboard actions, each tied to a stable integer id from 0 to 4.
 */
package com.beltavio.suivi_mobile.core.config

enum class EnumActionWhiteBoard(val id:Int) {
	ACTION_NEW_FILE(0),
	ACTION_SAVE(1),
	ACTION_UNDO(2),
	ACTION_REDO(3),
	ACTION_COMENT(4)
}
