package com.beltavio.suivi_mobile.core.scanner

import com.google.zxing.Result

/**
 * Receives each code the ScannerView decodes.
 */
interface IResultHandler {
    fun handleResult(rawResult: Result)
}
