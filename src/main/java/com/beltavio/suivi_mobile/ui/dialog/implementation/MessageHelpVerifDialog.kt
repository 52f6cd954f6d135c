/*
 * Shows a help dialog whose body is one of two layouts, picked by the companion flag isCepc and
 * inserted into a scrolling area. After the first layout pass, a one-shot listener measures the
 * root, the header, the footer and the inserted section. It then sets the scroll area's height so
 * the header and footer stay on screen. newInstance stores the flag and the close callback in the
 * companion, not in the arguments Bundle. The valid button dismisses the dialog, resets the flag
 * and then runs the callback.
 */
package com.beltavio.suivi_mobile.ui.dialog.implementation

import android.app.Dialog
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.core.extention.toPx

class MessageHelpVerifDialog : DialogFragment() {

    companion object {
        val TAG: String = MessageHelpVerifDialog::class.java.simpleName
        /**
         * When true, the exam section is inserted and measured; when false, the lesson section is.
         * The flag is read again inside the layout listener, so it must not change between
         * inflation and the first layout.
         */
        @JvmStatic
        var isCepc: Boolean = false
        /**
         * Set only through newInstance and run by the valid button after the dialog is dismissed.
         */
        private var toDismiss: (() -> Unit)? = null

        /**
         * Both values are written to the companion before the fragment is returned; the Bundle
         * carries nothing.
         */
        @JvmStatic
        fun newInstance(pIsCepc: Boolean, pToDismiss: () -> Unit): MessageHelpVerifDialog {
            val fragment = MessageHelpVerifDialog()
            val args = Bundle()
            isCepc = pIsCepc
            toDismiss = pToDismiss
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = customView(inflater, container, savedInstanceState)
        // Marks the fragment cancellable, which DialogFragment applies to the Dialog it shows.
        isCancelable = true
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        //  Changement de l'apparence de la fenêtre de dialogue
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        //  1.  Cache la barre de navigation pour ne pas pouvoir y accéder
        dialog.hideSystemUI()

        // Hides the bars again on every system UI visibility change.
        dialog.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            //  Cache la barre de navigation si elle apparait
            dialog.hideSystemUI()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        //  Gestion de taille maximale de la fenêtre de dialogue
        this.dialog?.let {
            // Uses the whole screen's width. For example, if toPx gives 1200 on a screen 1080
            // pixels wide, the width becomes MATCH_PARENT; otherwise it is fixed at 1200.
            val isSmallTablet = Resources.getSystem().displayMetrics.widthPixels <= 600.toPx()

            it.window!!.setLayout(
                if (isSmallTablet) ViewGroup.LayoutParams.MATCH_PARENT else 600.toPx(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  5.  Permet d'indiquer au système qu'on "consomme le clic", Empêche donc que la barre de menu s'affiche
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            //  Retourne vrai pour que l'action ne soit plus traitée
            true
        }
    }

    fun customView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_verif_help, container, false)
        // Because attachToRoot is true, the section becomes the NestedScrollView's direct child.
        // That view accepts only one child, so exactly one branch may inflate into it.
        if(isCepc) {
            inflater.inflate(R.layout.item_dialog_verif_help_exam, view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewHelpVerifMessageDialog), true)
        }
        else {
            inflater.inflate(R.layout.item_dialog_verif_help_lecon, view.findViewById<NestedScrollView>(R.id.ui_nestedScrollViewHelpVerifMessageDialog), true)
        }

        view
            .findViewById<ConstraintLayout>(R.id.ui_helpVerifMessageDialog)
            .let { layoutRoot ->
                //  Limite la hauteur de la zone défilante à l'espace disponible une fois la mise en page faite
                layoutRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The listener removes itself first, so it runs only once; the layout pass
                    // triggered by the height change below does not run it again.
                    override fun onGlobalLayout() {
                        view
                            .findViewById<ConstraintLayout>(R.id.ui_helpVerifMessageDialog)
                            .viewTreeObserver
                            .removeOnGlobalLayoutListener(this)


                        val totalHeight = view.findViewById<ConstraintLayout>(R.id.ui_helpVerifMessageDialog).measuredHeight
                        // The id measured here must belong to the root of the section that the
                        // branch above inserted.
                        val questionHeight = if(isCepc) view.findViewById<ConstraintLayout>(R.id.ui_examHelpVerifMessageDialog).measuredHeight
                        else view.findViewById<ConstraintLayout>(R.id.ui_leconHelpVerifMessageDialog).measuredHeight
                        val topHeight = view.findViewById<ConstraintLayout>(R.id.ui_topHelpVerifMessageDialog).measuredHeight
                        val bottomHeight = view.findViewById<ConstraintLayout>(R.id.ui_bottomHelpVerifMessageDialog).measuredHeight
                        // For example, with a total of 1000, a top and bottom of 150 each and a
                        // question section of 900: 900 + 300 exceeds 1000, so the height becomes
                        // 700 and the section scrolls. With a section of 500, 800 fits, so the
                        // height is 500.
                        val height = if(totalHeight < questionHeight + topHeight + bottomHeight) {
                            totalHeight - (topHeight + bottomHeight)
                        }
                        else {
                            questionHeight
                        }
                        view
                            .findViewById<NestedScrollView>(R.id.ui_nestedScrollViewHelpVerifMessageDialog).let {
                                // The params are assigned back to the view so that it requests a
                                // new layout with the new height.
                                val params = it.layoutParams
                                params.height = height
                                it.layoutParams = params
                            }


                    }
                })
            }
        // The steps run in order, so the callback already sees isCepc reset to false. Unlike the
        // answer button's choice, here the callback runs in addition to dismiss().
        view.findViewById<AppCompatButton>(R.id.ui_validButtonHelpVerifMessageDialog).setOnClickListener {
            dismiss()
            isCepc = false
            toDismiss?.invoke()
        }
        return view
    }

    private fun getIconTitle(resources: Resources, @DrawableRes iconId: Int, colorId: Int): Drawable {
        //  Renvoi l'icône du titre
        return resources.getDrawable(iconId, null).constantState!!.newDrawable()
            .apply {
                mutate().setColorFilter(resources.getColorThemeNull(colorId), PorterDuff.Mode.SRC_IN)
            }
    }
}
