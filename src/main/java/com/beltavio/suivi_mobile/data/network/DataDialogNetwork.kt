package com.beltavio.suivi_mobile.data.network

/**
 * State of the shared network dialog; hidden by default, with the quit button and no progress bar.
 */
class DataDialogNetwork {
    var isShow: Boolean = false
    /** The same flag, under the name the view models write it. */
    var show: Boolean
        get() = isShow
        @JvmName("writeShow") set(value) { isShow = value }
    var title: String = ""
    var message: String = ""
    var isButtonQuitVisible: Boolean = true
    var isProgressBarVisible: Boolean = false
}
