/*
 * Serves as the camera screen for two kinds of host. It fills its view with a dark grey
 * FrameLayout and, once the view exists, gets the host's activity-scoped view model and watches
 * its takePictureButtonClicked flag. Each true value builds a 640 by 480 bitmap filled with plain
 * grey, compresses it to JPEG and posts the bytes through the view model, and the avatar host also
 * receives the bitmap itself. Any other host activity gets no observer, so nothing is ever posted.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.beltavio.suivi_mobile.core.config.EnumBasicFragmentType
import com.beltavio.suivi_mobile.ui.activity.AvatarActivity
import com.beltavio.suivi_mobile.ui.activity.BasicActivity
import com.beltavio.suivi_mobile.ui.viewmodel.AvatarViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.BasicViewModel

import java.io.ByteArrayOutputStream

/**
 * STAND-IN for the camera preview: the camera is a device, so this fragment shows a plain grey
 * area and, when the host activity's takePictureButtonClicked turns true, "takes" a placeholder
 * picture (a grey bitmap) and hands it as JPEG bytes to the host's view model:
 * BasicViewModel.requestPostPhoto(bytes) in BasicActivity (page photo),
 * AvatarViewModel.requestPostPhoto(bytes, bitmap) in AvatarActivity (student's photo).
 */
class CameraFragment : Fragment() {
    companion object {
        val TAG: String = CameraFragment::class.java.simpleName
        private const val PICTURE_WIDTH = 640
        private const val PICTURE_HEIGHT = 480
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FrameLayout(inflater.context).apply { setBackgroundColor(Color.DKGRAY) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and a recreated view registers new ones.
        when (val parentActivity = activity) {
            is BasicActivity -> {
                val basicViewModel = ViewModelProvider(parentActivity).get(BasicViewModel::class.java)
                basicViewModel.fragmentType.value = EnumBasicFragmentType.CAMERA
                // The flag is not reset here, so each true value this observer receives posts
                // another picture; false values do nothing.
                basicViewModel.takePictureButtonClicked.observe(viewLifecycleOwner) {
                    if (it) {
                        basicViewModel.requestPostPhoto(toJpegBytes(takePicture()))
                    }
                }
            }
            is AvatarActivity -> {
                val avatarViewModel = ViewModelProvider(parentActivity).get(AvatarViewModel::class.java)
                avatarViewModel.takePictureButtonClicked.observe(viewLifecycleOwner) {
                    if (it) {
                        val bitmap = takePicture()
                        avatarViewModel.requestPostPhoto(toJpegBytes(bitmap), bitmap)
                    }
                }
            }
        }
    }

    private fun takePicture(): Bitmap =
        Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
        }

    private fun toJpegBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Quality 100 is the highest JPEG setting, and the in-memory stream needs no closing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }
}
