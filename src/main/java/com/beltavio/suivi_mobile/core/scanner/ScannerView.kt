package com.beltavio.suivi_mobile.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * STAND-IN for the camera scanner view: the camera is a device, so this view captures nothing
 * itself. A frame reaches it through onPreviewFrame(bitmap); from there the decoding is real:
 * ZXing's QRCodeReader reads the frame and the Result goes to mResultHandler.handleResult.
 * As with a camera preview, after a code is found no frame is decoded until
 * resumeCameraPreview(handler) is called; between stopCamera() and startCamera() frames are ignored.
 */
class ScannerView(context: Context) : FrameLayout(context) {

    var mResultHandler: IResultHandler? = null

    private var isPreviewing = false
    private val reader = QRCodeReader()
    private val hints = mapOf(DecodeHintType.TRY_HARDER to true)

    fun startCamera() {
        isPreviewing = true
    }

    fun stopCamera() {
        isPreviewing = false
    }

    fun resumeCameraPreview(resultHandler: IResultHandler) {
        mResultHandler = resultHandler
        isPreviewing = true
    }

    /**
     * Decodes one preview frame; a frame holding no QR code is skipped.
     */
    fun onPreviewFrame(frame: Bitmap) {
        if (!isPreviewing) return
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val source = RGBLuminanceSource(frame.width, frame.height, pixels)
        val result = try {
            reader.decode(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
        result?.let {
            isPreviewing = false
            mResultHandler?.handleResult(it)
        }
    }
}
