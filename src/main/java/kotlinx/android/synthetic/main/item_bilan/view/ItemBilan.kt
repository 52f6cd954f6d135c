/*
 * Looks up a row's views by id under the receiver view, again on each read; ui_B0 and ui_B1 are
 * typed as plain View.
 */
package kotlinx.android.synthetic.main.item_bilan.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

import com.beltavio.suivi_mobile.R

// Stand-in for the Kotlin Android Extensions synthetic properties of item_bilan.
val View.ui_titreCompetenceBilan: AppCompatTextView get() = findViewById(R.id.ui_titreCompetenceBilan)
val View.ui_titreObjectfBilan: AppCompatTextView get() = findViewById(R.id.ui_titreObjectfBilan)
val View.ui_B0: View get() = findViewById(R.id.ui_B0)
val View.ui_B1: View get() = findViewById(R.id.ui_B1)
