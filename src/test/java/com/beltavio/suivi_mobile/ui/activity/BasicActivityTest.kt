/*
 * Drives BasicActivity under Robolectric against the stub server. After an online login and the
 * tutorial, the scanner view is given a generated camera frame that holds a QR code. For a known
 * page, this should switch to the camera fragment, and the photo taken there should reach the
 * server under a name that carries the student, the school and the page. A page can also be picked
 * from the ENPC list instead of scanned. Each step waits until the fragment with the expected tag
 * is resumed before acting.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.StubServerRule
import com.beltavio.suivi_mobile.loginOnline
import com.beltavio.suivi_mobile.openActivity
import com.beltavio.suivi_mobile.resetApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.scanner.ScannerView
import com.beltavio.suivi_mobile.ui.fragment.CameraFragment
import com.beltavio.suivi_mobile.ui.fragment.ScannerFragment
import com.beltavio.suivi_mobile.waitUntil
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL

/** BasicActivity for student 13 (not expert, permit B): tutorial, page scan, page photo. */
@RunWith(RobolectricTestRunner::class)
class BasicActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StubServerRule()
    }

    @After fun tearDown() = resetApp()

    /** Logs in, opens BasicActivity as ListeEleveActivity.requestEleve does, and goes past the tutorial. */
    private fun openScanner(): BasicActivity {
        loginOnline()
        // Must be set before openActivity, since the activity is opened for the student stored
        // here.
        ConfigSharePreference.idEleve = 13
        val basic = openActivity(BasicActivity::class.java)
        basic.findViewById<View>(R.id.ui_continueButtonDidacticiel).performClick()
        waitUntil { basic.supportFragmentManager.findFragmentByTag(ScannerFragment.TAG)?.isResumed == true }
        return basic
    }

    /** A camera frame showing the QR code of [text]. */
    private fun qrFrame(text: String): Bitmap {
        // QRCodeWriter returns a 200×200 BitMatrix. Each set module becomes a black pixel in the
        // frame below.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return frame
    }

    private fun scan(basic: BasicActivity, text: String) {
        (basic.findViewById<ViewGroup>(R.id.content_frame).getChildAt(0) as ScannerView).onPreviewFrame(qrFrame(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aScannedPageIsPhotographedAndUploaded() {
        val basic = openScanner()
        // Edi-2 names page 2, whose title the toast shows.
        scan(basic, "Edi-2")
        waitUntil { basic.supportFragmentManager.findFragmentByTag(CameraFragment.TAG)?.isResumed == true }
        assertEquals("Page 2 : Appréhender la route", ShadowToast.getTextOfLatestToast())
        val takePicture = basic.findViewById<View>(R.id.ui_takePictureImageButtonBasic)
        // The photo button is visible only once a page is chosen. aCodeOfNoPageOpensNothing checks
        // that it stays INVISIBLE otherwise.
        assertEquals(View.VISIBLE, takePicture.visibility)

        takePicture.performClick()
        // The return to the scanner is what the test waits for before asking the server for the
        // file.
        waitUntil { basic.supportFragmentManager.findFragmentByTag(ScannerFragment.TAG)?.isResumed == true }

        // The stub keeps the photo under "<eleve>_<file name>", the name carrying the page.
        val photo = URL(server.server.baseUrl() + "files/13_13-0042-Edi-2.jpg").openConnection() as HttpURLConnection
        // 200 means the stub holds a file under that name: student 13, school 0042, page Edi-2.
        assertEquals(200, photo.responseCode)
    }

    @Test
    fun aCodeOfNoPageOpensNothing() {
        val basic = openScanner()
        // Edi-99 matches no page, so no camera fragment is added and the button stays hidden.
        scan(basic, "Edi-99")
        assertNull(basic.supportFragmentManager.findFragmentByTag(CameraFragment.TAG))
        assertEquals(View.INVISIBLE, basic.findViewById<View>(R.id.ui_takePictureImageButtonBasic).visibility)
    }

    @Test
    fun aPagePickedFromTheEnpcListIsPhotographedAndUploaded() {
        val basic = openScanner()
        basic.findViewById<View>(R.id.ui_selectionPageImageViewBasic).performClick()
        basic.findViewById<View>(R.id.ui_enpcTabButtonBasic).performClick()
        // Lets the list tab lay out its RecyclerView, so that a view holder exists for the first
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        basic.findViewById<RecyclerView>(R.id.ui_selectPageRecyclerBasic).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { basic.supportFragmentManager.findFragmentByTag(CameraFragment.TAG)?.isResumed == true }

        basic.findViewById<View>(R.id.ui_takePictureImageButtonBasic).performClick()
        waitUntil { basic.supportFragmentManager.findFragmentByTag(ScannerFragment.TAG)?.isResumed == true }
        // The page picked from the list is stored under its own name, enpc-1 for the first row.
        val photo = URL(server.server.baseUrl() + "files/13_13-0042-enpc-1.jpg").openConnection() as HttpURLConnection
        assertEquals(200, photo.responseCode)
    }
}
