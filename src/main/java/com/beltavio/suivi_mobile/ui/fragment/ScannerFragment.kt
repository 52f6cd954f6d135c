/*
 * Runs a full-screen QR code scanner inside the host BasicActivity and, when a scanned code
 * matches a configured page, switches the host to CameraFragment. The ScannerView is built and
 * attached to the activity's content frame once the activity exists, and the camera runs only
 * between onResume and onPause. Each decoded code goes through handleResult, which checks it
 * against the page string arrays, records the page in the activity-scoped BasicViewModel and
 * reopens the preview two seconds later.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.core.config.EnumBasicFragmentType
import com.beltavio.suivi_mobile.core.scanner.IResultHandler
import com.beltavio.suivi_mobile.core.scanner.ScannerView
import com.beltavio.suivi_mobile.ui.activity.BasicActivity
import com.beltavio.suivi_mobile.ui.viewmodel.BasicViewModel
import com.google.zxing.Result

class ScannerFragment: Fragment(), IResultHandler {
    companion object {
        val TAG: String = ScannerFragment::class.java.simpleName
    }

    private lateinit var parentActivity: BasicActivity
    /**
     * Built in setUpFragment and added to the activity's content_frame, not to this fragment's own
     * layout; onResume and onPause use it, so it must exist before onResume runs.
     */
    private lateinit var mScannerView: ScannerView
    private lateinit var basicViewModel: BasicViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        parentActivity = activity as BasicActivity
        hideSystemUI(parentActivity)
        val rootView = inflater.inflate(R.layout.fragment_scanner, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpFragment()
    }

    private fun setUpFragment()
    {
        // Scoped to the activity so the host and other fragments read the same fragmentType,
        // pageName and isNotQRCodeDetect values.
        basicViewModel = ViewModelProvider(parentActivity).get(BasicViewModel::class.java)
        basicViewModel.fragmentType.value = EnumBasicFragmentType.SCANNER
        val contentFrame = parentActivity.findViewById(R.id.content_frame) as ViewGroup
        mScannerView = ScannerView(parentActivity)
        contentFrame.addView(mScannerView)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again on each resume, before the camera starts, so decoded results
        // reach handleResult.
        mScannerView.mResultHandler = this
        mScannerView.startCamera()
    }

    override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {

        // The check shows a toast and sets LiveData values with .value, both of which need the
        // main thread.
        activity?.runOnUiThread {

            if(isQRCodeValide(rawResult.text)) {
                parentActivity.setFragment(CameraFragment())
            }
        }

        // Resume the preview after a short delay so the next code can be scanned
        Handler().postDelayed({
            mScannerView.resumeCameraPreview(this)
        }, 2000)

    }

    /**
     * Returns true when the code equals field 4 of any entry in the two page arrays. Example: for
     * an entry "A|x|B|y|P12" and a scanned "P12", the phone vibrates for one second, a centred
     * toast shows "A : B" and pageName becomes "P12".
     */
    private fun isQRCodeValide(qRCodeString: String): Boolean {
        var isQRCodeValide = false
        val basicActivity = activity as BasicActivity
        // Entries from the beltavio array are checked before those from the enpc array.
        val tableauGeneralListPages = resources.getStringArray(R.array.string_array_qrcode_pages_beltavio).toMutableList()

        tableauGeneralListPages.addAll(resources.getStringArray(R.array.string_array_qrcode_pages_enpc).toMutableList())
        var tabPage: MutableList<String>
        // Each entry is "|"-separated; field 4 holds the QR code value, fields 0 and 2 the displayed label
        for (page in tableauGeneralListPages) {
            tabPage = page.split("|").toMutableList()
            // The loop keeps going after a match, so every entry with this value triggers its own
            // vibration and toast; an entry with fewer than five fields makes this index throw.
            if (qRCodeString == tabPage[4]) {
                isQRCodeValide = true
                basicViewModel.isNotQRCodeDetect.value = false
                val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(
                        VibrationEffect.createOneShot(
                            1000,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    v.vibrate(1000)
                }
                val toast = Toast.makeText(basicActivity, tabPage[0] + " : " + tabPage[2], Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                basicViewModel.pageName.value = qRCodeString
            }
        }
        return isQRCodeValide
    }
}
