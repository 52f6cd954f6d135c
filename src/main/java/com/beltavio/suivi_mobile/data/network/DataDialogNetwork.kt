package com.beltavio.suivi_mobile.data.network

/**
 * State of the shared network dialog; hidden by default, with the quit button and no progress bar.
 */
class DataDialogNetwork {
    var isShow: Boolean = false
    var title: String = ""
    var message: String = ""
    var isButtonQuitVisible: Boolean = true
    var isProgressBarVisible: Boolean = false
}
