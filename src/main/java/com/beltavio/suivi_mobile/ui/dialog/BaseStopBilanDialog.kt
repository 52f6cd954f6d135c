/*
 * Gives stop dialogs a four-argument validate callback and an hours label, and resets both along
 * with the inherited state.
 */
package com.beltavio.suivi_mobile.ui.dialog

abstract class BaseStopBilanDialog: BaseStopDialog() {
    companion object {
        /**
         * Inside this class and its subclasses, this declaration hides the no-argument
         * onClickValidate. super.resetData still clears the base one.
         */
        internal var onClickValidate: ((timeStart: String, dateStop: String, timeStop: String, observation: String) -> Unit)? = null
        internal var nbHeure: String = "0H00"
    }

    override fun resetData() {
        super.resetData()
        dateStop = null
        timeStop = null
        nbHeure = "0H00"
        onClickValidate = null
    }
}
