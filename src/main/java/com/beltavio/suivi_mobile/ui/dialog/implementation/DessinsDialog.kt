/*
 * Shows a full-screen dialog that pages sideways through a list of drawings, one page per swipe,
 * with an "n/total" counter and start and end arrows that hide at either end of the list. The
 * list, the local flag and the dismiss callback sit in companion fields set by newInstance, and
 * customView reads them when the view is built, so newInstance must run first. System bars are
 * hidden when the dialog is created and again whenever they reappear. Dismissing resets the local
 * flag, and the validate button runs the dismiss callback or, if none is set, closes the dialog
 * itself.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.attachSnapHelperWithListener
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.ui.adapter.DessinsAdapter
import com.beltavio.suivi_mobile.ui.reuse.MyPagerSnapHelper
import com.beltavio.suivi_mobile.ui.reuse.OnSnapPositionChangeListener

class DessinsDialog : DialogFragment() {

    private lateinit var dessinAdapter: DessinsAdapter
    private lateinit var dessinLayoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =

        customView( inflater, container, savedInstanceState ).apply {
            isCancelable = true
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {

        // Runs in onCreateDialog, before any content is set, which requestFeature requires.
        window?.requestFeature( Window.FEATURE_NO_TITLE )

        hideSystemUI()
        // Keep the system bars hidden whenever they reappear
        window?.decorView?.setOnSystemUiVisibilityChangeListener { hideSystemUI() }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions once the dialog is
        // started.
        dialog?.let { it.window!!.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every touch on the decor view is consumed, so touches there never reach the window's
        // default handling.
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->

            return@setOnTouchListener true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Puts the shared flag back to false, so the next dialog sees true only if its newInstance
        // call passes true.
        isInLocal = false
    }

    fun customView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ) = inflater.inflate( R.layout.dialog_dessin, container, false ).apply {

        dessinLayoutManager = LinearLayoutManager( context, LinearLayoutManager.HORIZONTAL, false )
        findViewById<RecyclerView>( R.id.ui_recyclerViewDessinDialog ).layoutManager = dessinLayoutManager
        // A null list gives the adapter an empty list.
        dessinAdapter   = DessinsAdapter( listUrlDessin ?: listOf(), isInLocal )

        // Starting counter before any snap: a null list shows "1/1", an empty list shows "1/0".
        findViewById<AppCompatTextView>( R.id.ui_numViewDessinDialog ).text = "1/${listUrlDessin?.size ?: 1}"

        findViewById<RecyclerView>( R.id.ui_recyclerViewDessinDialog).adapter    = dessinAdapter

        val onSnapPositionChangeListener = object : OnSnapPositionChangeListener{

            override fun onSnapPositionChange(position: Int) {

                // Positions start at 0, so position 2 in a list of 5 reads "3/5".
                val numView = "${position + 1}/${listUrlDessin?.size ?: 1}"
                this@apply.findViewById<AppCompatTextView>( R.id.ui_numViewDessinDialog ).text = numView

                // The start arrow is hidden only on the first page.
                if ( position == 0 ) this@apply.findViewById<AppCompatImageView>( R.id.ui_startArrowDessinDialog ).visibility = View.INVISIBLE
                else this@apply.findViewById<AppCompatImageView>( R.id.ui_startArrowDessinDialog ).visibility = View.VISIBLE

                // The end arrow is hidden on the last page, for example position 4 when the size
                // is 5; a null list counts as size 1, so position 0 hides both arrows.
                if (( position + 1 ) == ( listUrlDessin?.size ?: 1 ) ) this@apply.findViewById<AppCompatImageView>( R.id.ui_endArrowDessinDialog ).visibility = View.INVISIBLE
                else this@apply.findViewById<AppCompatImageView>( R.id.ui_endArrowDessinDialog ).visibility = View.VISIBLE
            }
        }

        val myPagerSnapHelper = MyPagerSnapHelper()
        myPagerSnapHelper.attachToRecyclerView( this@apply.findViewById<RecyclerView>( R.id.ui_recyclerViewDessinDialog ) )
        // The same snap helper is handed to the extension along with the listener that refreshes
        // the counter and arrows.
        this@apply.findViewById<RecyclerView>( R.id.ui_recyclerViewDessinDialog ).attachSnapHelperWithListener( myPagerSnapHelper, onSnapPositionChangeListener = onSnapPositionChangeListener )

        this@apply.findViewById<AppCompatImageView>( R.id.ui_startArrowDessinDialog ).setOnClickListener { }

        this@apply.findViewById<AppCompatButton>( R.id.ui_validButtonDessinDialog ).setOnClickListener {

            // Without a dismiss callback the dialog closes itself
            if ( toDismiss?.invoke() == null )
                dismiss()
        }
    }

    companion object {

        /**
         * Companion fields are shared by every instance and read by customView when the view is
         * built.
         */
        @JvmStatic
        var listUrlDessin   : List<String>? = null
        @JvmStatic
        var isInLocal       : Boolean       = false
        @JvmStatic
        private var toDismiss  : (() -> Unit)? = null

        @JvmStatic
        fun newInstance(

                listUrlDessins  : List<String>,
                isInLocals      : Boolean = false,
                dismiss         : () -> Unit

        ): DessinsDialog = DessinsDialog().apply {

            // Inside this apply the assignments set the companion fields, not Bundle entries, so
            // the arguments Bundle stays empty.
            arguments = Bundle().apply {

                listUrlDessin   = listUrlDessins
                isInLocal       = isInLocals
                toDismiss       = dismiss
            }
        }
    }
}
