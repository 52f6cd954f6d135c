/*
 * Finds a row's two texts and its image by id among the receiver view and its children, and
 * repeats the lookup on every read; a view of another class fails the cast.
 */
package kotlinx.android.synthetic.main.item_verif.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.beltavio.suivi_mobile.R

// Stand-in for the Kotlin Android Extensions synthetic properties of item_verif.
val View.ui_titreQuestionVerif: AppCompatTextView get() = findViewById(R.id.ui_titreQuestionVerif)
val View.ui_questionQuestionVerif: AppCompatTextView get() = findViewById(R.id.ui_questionQuestionVerif)
val View.ui_answerVerif: AppCompatImageView get() = findViewById(R.id.ui_answerVerif)
