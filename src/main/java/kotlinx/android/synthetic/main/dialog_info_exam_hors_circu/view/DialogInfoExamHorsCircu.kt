/*
 * Extension properties that find the dialog's views by id in the receiver view and its
 * descendants. They must be read on the inflated dialog root or on another view that contains
 * these views.
 */
package kotlinx.android.synthetic.main.dialog_info_exam_hors_circu.view

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R

// Stand-in for the Kotlin Android Extensions synthetic properties of dialog_info_exam_hors_circu.
val View.ui_infoExamHorsCircuDialog: ConstraintLayout get() = findViewById(R.id.ui_infoExamHorsCircuDialog)
val View.ui_recyclerInfoExamHorsCircuDialog: RecyclerView get() = findViewById(R.id.ui_recyclerInfoExamHorsCircuDialog)
/**
 * The property is typed as plain View, so any widget class in the layout is accepted.
 */
val View.ui_bottomViewInfoExamHorsCircuDialog: View get() = findViewById(R.id.ui_bottomViewInfoExamHorsCircuDialog)
val View.ui_validButtonInfoExamHorsCircuDialog: AppCompatButton get() = findViewById(R.id.ui_validButtonInfoExamHorsCircuDialog)
