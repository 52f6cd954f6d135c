/*
 * Keeps the off-circuit exam outcome flags, the letter note and the seven-argument validation
 * callback in companion fields shared by all subclass instances. resetData runs the parent reset
 * and then restores every one of these defaults.
 */
package com.beltavio.suivi_mobile.ui.dialog

abstract class BaseStopExamHorsCircuDialog : BaseStopDialog() {

    companion object {
        @JvmStatic
        internal var isReussi: Boolean = false
        @JvmStatic
        internal var isChute: Boolean = false
        @JvmStatic
        internal var isRefuse: Boolean = false
        /**
         * The note starts as the letter C, and resetData sets it back to that same letter.
         */
        @JvmStatic
        internal var note: String = "C"
        @JvmStatic
        internal var onClickValidate: ((noteAdmis:String, noteC:String, noteB:String, isReussi:Boolean, toCircuit:String, isRefuse:Boolean, isChuteRotation:Boolean) -> Unit)? =
            null
    }

    override fun resetData() {
        super.resetData()
        dateStop = null
        timeStop = null
        isReussi = false
        isChute = false
        isRefuse = false
        note = "C"
        onClickValidate = null
    }

}
