/*
 * Shows one verification question together with its answer, styled with the title, colour and icon
 * that come from the question's type. newInstance puts the question and a close callback into
 * companion-object fields, not into the arguments Bundle, which stays empty. customView later
 * reads those fields when the view is built. onCreateDialog removes the title and keeps the system
 * bars hidden, onStart sizes the window, and onViewCreated consumes touches on the decor view.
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
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.hideSystemUI
import com.beltavio.suivi_mobile.core.extention.toPx
import com.beltavio.suivi_mobile.ui.adapter.VerifAdapter

class MessageAnswerVerifDialog : DialogFragment() {

    companion object {
        val TAG: String = MessageAnswerVerifDialog::class.java.simpleName
        /**
         * This field is shared by every instance, so the last call to newInstance decides what any
         * dialog built afterwards shows.
         */
        @JvmStatic
        var questionVerif: VerifAdapter.QuestionVerif? = null
        /**
         * Set only through newInstance; when present, the valid button runs it instead of calling
         * dismiss().
         */
        private var toDismiss: (() -> Unit)? = null

        /**
         * Both values are stored before the fragment is returned, so they are in place when its
         * view is created later.
         */
        @JvmStatic
        fun newInstance(pQuestionVerif: VerifAdapter.QuestionVerif, pToDismiss: () -> Unit): MessageAnswerVerifDialog {
            val fragment = MessageAnswerVerifDialog()
            val args = Bundle()
            questionVerif = pQuestionVerif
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

        // Fires on every system UI visibility change, so the bars are hidden again each time they
        // come back.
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
            // The screen width comes from the system display metrics, not from the window. For
            // example, if toPx gives 1200 on a screen 1080 pixels wide, the dialog fills the
            // width; on a screen 1600 pixels wide it is fixed at 1200.
            val isSmallTablet = Resources.getSystem().displayMetrics.widthPixels <= 600.toPx()

            // Only the width depends on the screen check; the height always wraps the content.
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
        val view = inflater.inflate(R.layout.dialog_verif_answer, container, false)
        view.findViewById<AppCompatButton>(R.id.ui_validButtonAnswerVerifMessageDialog).setOnClickListener {
            //  Ferme la fenêtre seulement si aucun callback n'est fourni
            toDismiss?.invoke() ?: dismiss()
        }
        // When no question is stored, all four text views keep their layout defaults.
        questionVerif?.let {
            val fragmentResources = this@MessageAnswerVerifDialog.resources
            view.findViewById<AppCompatTextView>(R.id.ui_titreQuestionAnswerVerifMessageDialog).apply {
                // The question's type supplies the string, colour and icon resource ids. The same
                // colour is used for the title, the title's icon tint and the answer heading.
                text = fragmentResources.getString(it.type.titreId)
                setTextColor(fragmentResources.getColorThemeNull(it.type.colorId))
                // The icon goes on the start side, so in right-to-left layouts it appears on the
                // right.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getIconTitle(fragmentResources, it.type.iconId, it.type.colorId),
                    null,
                    null,
                    null
                )
            }
            view.findViewById<AppCompatTextView>(R.id.ui_questionAnswerVerifMessageDialog).text = it.titre
            view.findViewById<AppCompatTextView>(R.id.ui_titreReponseAnswerVerifMessageDialog).apply {
                // This heading is a literal string, not a resource, so it does not follow the
                // app's translations.
                text = "Réponse"
                setTextColor(fragmentResources.getColorThemeNull(it.type.colorId))
            }
            view.findViewById<AppCompatTextView>(R.id.ui_reponseAnswerVerifMessageDialog).text = it.reponse
        }
        return view
    }

    /**
     * The drawable is copied through its constant state and mutated before tinting. This keeps the
     * SRC_IN colour filter on this copy only, instead of on the cached state that other users of
     * the same resource share.
     */
    private fun getIconTitle(resources: Resources, @DrawableRes iconId: Int, colorId: Int): Drawable {
        //  Renvoi l'icône du titre
        return resources.getDrawable(iconId, null).constantState!!.newDrawable()
            .apply {
                mutate().setColorFilter(resources.getColorThemeNull(colorId), PorterDuff.Mode.SRC_IN)
            }
    }
}
