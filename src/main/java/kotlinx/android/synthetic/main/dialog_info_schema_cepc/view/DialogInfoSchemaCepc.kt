/*
 * Looks up the schema dialog's image and button by id under the receiver view and repeats the
 * search on every read.
 */
package kotlinx.android.synthetic.main.dialog_info_schema_cepc.view

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.beltavio.suivi_mobile.R

// Stand-in for the Kotlin Android Extensions synthetic properties of dialog_info_schema_cepc.
val View.ui_infoSchemaCepcAppCompatImageView: AppCompatImageView get() = findViewById(R.id.ui_infoSchemaCepcAppCompatImageView)
val View.ui_validButtonInfoSchemaCepcDialog: AppCompatButton get() = findViewById(R.id.ui_validButtonInfoSchemaCepcDialog)
