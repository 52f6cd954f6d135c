/*
 * Shows a cancelable, title-less dialog with a vertical list, filled by InfoExamHorsCircuAdapter
 * from pairs of strings, and a button under it. newInstance stores the list and a callback in the
 * companion object, and customView reads them when the view is inflated, so the dialog shows
 * whatever the most recent newInstance call stored. After the first layout pass, the list is
 * shortened so the bottom view fits inside the dialog's root layout. onStart sets the window size,
 * while onCreateDialog and onViewCreated keep the system UI hidden and take touches on the decor
 * view.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.core.extention.toPx
import com.beltavio.suivi_mobile.ui.adapter.InfoExamHorsCircuAdapter
import kotlinx.android.synthetic.main.dialog_info_exam_hors_circu.view.*

class InfoExamHorsCircuDialog : DialogFragment() {

    // Both are assigned in customView, which onCreateView calls, so they are set before anything
    // in the view can use them.
    private lateinit var infoExamHorsCircuAdapter: InfoExamHorsCircuAdapter
    private lateinit var infoExamHorsCircuLayoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = customView(inflater, container, savedInstanceState)
        isCancelable = true

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the dialog gets its content, which DialogFragment
        // attaches after this method returns.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.hideSystemUI()

        // Each later change in system UI visibility, such as bars brought back by a swipe, hides
        // them again.
        dialog.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            dialog.hideSystemUI()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // Screens at most 600.toPx() pixels wide get a full-width window, and wider ones get a
            // window exactly 600.toPx() wide; in both cases the height wraps the content.
            val fullWidth = Resources.getSystem().displayMetrics.widthPixels <= 600.toPx()
            it.window!!.setLayout(if(fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else 600.toPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true marks every touch that reaches this listener as handled.
        dialog?.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
    }

    fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_info_exam_hors_circu, container, false)

        infoExamHorsCircuLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        view.ui_recyclerInfoExamHorsCircuDialog.layoutManager = infoExamHorsCircuLayoutManager
        infoExamHorsCircuAdapter = InfoExamHorsCircuAdapter(listNoteInfo)
        view.ui_recyclerInfoExamHorsCircuDialog.adapter = infoExamHorsCircuAdapter

        view.ui_infoExamHorsCircuDialog.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so the resize runs once, because setting
                // layoutParams below starts another layout pass that would call it again.
                view.ui_infoExamHorsCircuDialog.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val heightLayout = view.ui_infoExamHorsCircuDialog.measuredHeight
                val heightRecycler = view.ui_recyclerInfoExamHorsCircuDialog.measuredHeight
                val heightBottom = view.ui_bottomViewInfoExamHorsCircuDialog.measuredHeight

                // Shrink the list so the bottom view stays visible inside the dialog
                val finalHeight = if(heightLayout >= (heightRecycler + heightBottom)) {
                    heightRecycler
                } else {
                    // With heightLayout 800, heightRecycler 900 and heightBottom 100, 800 is below
                    // 1000, so the list gets 700; with heightRecycler 500, 800 is at least 600, so
                    // the list keeps 500.
                    heightLayout - heightBottom
                }

                val layoutParams = view.ui_recyclerInfoExamHorsCircuDialog.layoutParams
                layoutParams.height = finalHeight
                view.ui_recyclerInfoExamHorsCircuDialog.layoutParams = layoutParams
            }

        })

        view.ui_validButtonInfoExamHorsCircuDialog.setOnClickListener {
            // invoke returns Unit, never null, so dismiss() runs only when no callback is set;
            // when one is set, closing the dialog is left to the callback.
            toDismiss?.invoke() ?: run {
                dismiss()
            }
        }

        return view
    }

    companion object {
        /**
         * This companion state is shared by every instance, and each newInstance call overwrites
         * it.
         */
        @JvmStatic
        var listNoteInfo: List<Pair<String, String>> = emptyList()

        @JvmStatic
        internal var toDismiss: (() -> Unit)? = null

        @JvmStatic
        fun newInstance(listNoteInfos: List<Pair<String, String>>, dismiss: () -> Unit) = InfoExamHorsCircuDialog().apply {
            // The bundle stays empty, because the list and the callback go into the companion
            // object, not into the arguments.
            arguments = Bundle()
            listNoteInfo = listNoteInfos
            toDismiss = dismiss
        }
    }
}
