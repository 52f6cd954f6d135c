/*
 * Keeps the exam stop choices in companion fields, so every subclass instance shares them along
 * with the eight-argument validation callback. resetData runs the parent reset and then puts each
 * listed field back to its default.
 */
package com.beltavio.suivi_mobile.ui.dialog

import com.beltavio.suivi_mobile.core.config.EnumTypeArret

abstract class BaseStopExamDialog : BaseStopDialog() {

    /**
     * These fields are static, so a value set while one dialog is open is still there for the next
     * one until resetData runs.
     */
    companion object {
        @JvmStatic
        internal var isReussi: Boolean = false
        @JvmStatic
        internal var note: Float = 0f
        @JvmStatic
        internal var onClickValidate: ((String, String, String, String, Boolean, Float, String, Int?) -> Unit)? =
            null
        @JvmStatic
        internal var typeArret: String = EnumTypeArret.NORMAL.stringId
        @JvmStatic
        internal var eliminatoire: String = ""
        @JvmStatic
        internal var obsvervationGeneral: String = ""
    }

    override fun resetData() {
        super.resetData()
        dateStop = null
        timeStop = null
        isReussi = false
        note = 0f
        onClickValidate = null
        typeArret = EnumTypeArret.NORMAL.stringId
        eliminatoire = ""
    }

}
