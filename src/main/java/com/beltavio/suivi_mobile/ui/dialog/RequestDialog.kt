/*
 * Shows a request dialog with a title, a message, a progress bar and a validation button, all
 * driven by the fragment's argument Bundle. newInstance fills that Bundle with the progress bar
 * shown and the button hidden. It also stores the close callback in a companion field. customView
 * builds the layout from the arguments, and onResume reapplies both visibility flags. update,
 * progressBarVisibility and buttonVisibility write to the arguments before they touch the view, so
 * a rebuilt view shows the latest values.
 */
package com.beltavio.suivi_mobile.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.core.extention.toPx

class RequestDialog : DialogFragment() {

    companion object {

        val TAG: String = RequestDialog::class.java.simpleName
        private var ARG_TITRE = "Titre"
        private var ARG_MESSAGE = "Message"
        private var ARG_PROGRESSBAR_VISIBILITY = "Progressbar"
        private var ARG_BUTTON_VISIBILITY = "Button"

        /**
         * This is shared by every instance, so each call to newInstance replaces the callback used
         * by any dialog already showing.
         */
        private var toDismiss: (() -> Unit)? = null

        /**
         * Create an instance of Dialog
         */
        @JvmStatic
        fun newInstance(
            titre: String,
            message: String,
            td: () -> Unit

        ): RequestDialog {
            val argument = Bundle().apply {
                putString(ARG_TITRE, titre)
                putString(ARG_MESSAGE, message)
                putBoolean(ARG_PROGRESSBAR_VISIBILITY, true)
                putBoolean(ARG_BUTTON_VISIBILITY, false)
            }
                // The callback is kept here, not in the Bundle, so it does not survive if the
                // process is recreated.
                toDismiss = td

            return RequestDialog().apply {
                arguments = argument
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = customView(inflater, container, savedInstanceState)
        isCancelable = true
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog itself is not cancelable, so a back press or a touch outside does not close
        // it. Only the button or the callback can close it.
        dialog.setCancelable(false)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        hideSystemUI(dialog)
        // System UI is hidden again each time its visibility changes, so bars that come back are
        // hidden once more.
        dialog.window?.decorView?.setOnSystemUiVisibilityChangeListener({
            hideSystemUI(dialog)
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Example: if the screen width in pixels is greater than 600.toPx(), the window width
            // is fixed at 600.toPx(). Otherwise it fills the screen width. The height always wraps
            // the content.
            val isTablet =
                Resources.getSystem().displayMetrics.widthPixels > 600.toPx() // large tablets
            dialog?.window!!
                .setLayout(
                    if (isTablet) 600.toPx() else WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true consumes every touch that reaches the decor view.
        dialog?.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
    }

    fun customView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_request, container, false)
        view.findViewById<AppCompatButton>(R.id.ui_validButtonRequestDialog)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // invoke returns Unit, which is never null, so dismiss runs only when no
                    // callback is set. When a callback is set, closing the dialog is left to that
                    // callback.
                    toDismiss?.invoke() ?: kotlin.run { dismiss() }
                }

            })

        view.findViewById<AppCompatTextView>(R.id.ui_titleAppCompatTextViewRequestDialog).text =
            arguments?.getString(ARG_TITRE) ?: "titre"
        view.findViewById<AppCompatTextView>(R.id.ui_messageAppCompatTextViewRequestDialog).text =
            arguments?.getString(ARG_MESSAGE) ?: "message"

        // With the defaults from newInstance, the progress bar is visible here. The button keeps
        // its layout state until onResume applies the argument flag.
        view.findViewById<ContentLoadingProgressBar>(R.id.ui_contentLoadingProgressBarRequestDialog).visibility =
            if (arguments?.getBoolean(ARG_PROGRESSBAR_VISIBILITY) == true) View.VISIBLE else View.GONE

        view.findViewById<ContentLoadingProgressBar>(R.id.ui_contentLoadingProgressBarRequestDialog).visibility =
            if (arguments?.getBoolean(ARG_PROGRESSBAR_VISIBILITY) == true) View.VISIBLE else View.GONE

        return view
    }

    override fun onResume() {
        super.onResume()
        // A missing flag falls back to false, which hides the view. The button therefore stays
        // hidden until buttonVisibility(true) is called.
        buttonVisibility(arguments?.getBoolean(ARG_BUTTON_VISIBILITY) ?: false)
        progressBarVisibility(arguments?.getBoolean(ARG_PROGRESSBAR_VISIBILITY) ?: false)
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs the shared callback if one is set, and does nothing otherwise.
        toDismiss?.invoke() ?: kotlin.run { }
    }

    /**
     * A null parameter leaves that text as it is. Before the view exists, only the arguments
     * change, and customView reads them later.
     */
    fun update(
        pTitre: String? = null,
        pMessage: String? = null
    ) {

        pTitre?.let {
            arguments?.putString(ARG_TITRE, it)
            view?.findViewById<AppCompatTextView>(R.id.ui_titleAppCompatTextViewRequestDialog)
                ?.run {
                    text = arguments?.getString(ARG_TITRE)
                }
        }

        pMessage?.let {
            arguments?.putString(ARG_MESSAGE, it)
            view?.findViewById<AppCompatTextView>(R.id.ui_messageAppCompatTextViewRequestDialog)?.run {
                text = arguments?.getString(ARG_MESSAGE) ?: null
            }
        }
    }
    /**
     * A null value changes nothing. The flag is saved to the arguments so that onResume applies it
     * again.
     */
    fun progressBarVisibility(isVisible: Boolean?) {
        isVisible?.let {
            arguments?.putBoolean(ARG_PROGRESSBAR_VISIBILITY, it)
            view?.findViewById<ContentLoadingProgressBar>(R.id.ui_contentLoadingProgressBarRequestDialog)
                ?.run {
                    visibility = if (isVisible) View.VISIBLE else View.GONE
                }
        }
    }
    /**
     * This works like progressBarVisibility, but for the validation button, which newInstance
     * starts hidden.
     */
    fun buttonVisibility(isVisible: Boolean?) {
        isVisible?.let {
            arguments?.putBoolean(ARG_BUTTON_VISIBILITY, it)
            view?.findViewById<AppCompatButton>(R.id.ui_validButtonRequestDialog)
                ?.run {
                    visibility = if (isVisible) View.VISIBLE else View.GONE
                }
        }
    }
}
