/*
 * Extension properties that fetch the list screen's views from an activity by id. Each read calls
 * findViewById again with nothing cached. The result is cast to the declared widget type, so a
 * layout that uses another widget class fails on read.
 */
package kotlinx.android.synthetic.main.activity_liste_eleve

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R

// Stand-in for the Kotlin Android Extensions synthetic views of activity_liste_eleve.
val Activity.ui_listeEleveActivity: View get() = findViewById(R.id.ui_listeEleveActivity)
/**
 * The layout must use the androidx.appcompat Toolbar, not the platform one.
 */
val Activity.ui_toolbarListeEleve: Toolbar get() = findViewById(R.id.ui_toolbarListeEleve)
val Activity.ui_checkBoxFilterListeEleve: AppCompatCheckBox get() = findViewById(R.id.ui_checkBoxFilterListeEleve)
val Activity.ui_recyclerListeEleve: RecyclerView get() = findViewById(R.id.ui_recyclerListeEleve)
val Activity.ui_syncButtonListeEleve: AppCompatButton get() = findViewById(R.id.ui_syncButtonListeEleve)
/**
 * The view is typed as ContentLoadingProgressBar, so the layout needs that class and not a plain
 * ProgressBar.
 */
val Activity.ui_contentLoadingProgressBarListeEleve: ContentLoadingProgressBar get() = findViewById(R.id.ui_contentLoadingProgressBarListeEleve)
val Activity.ui_imageCheckListeEleve: AppCompatImageView get() = findViewById(R.id.ui_imageCheckListeEleve)
val Activity.ui_imageCheckSeanceListeEleve: AppCompatImageView get() = findViewById(R.id.ui_imageCheckSeanceListeEleve)
val Activity.ui_infoSynchroEleveListeEleve: AppCompatTextView get() = findViewById(R.id.ui_infoSynchroEleveListeEleve)
val Activity.ui_spinnerListeEleve: AppCompatSpinner get() = findViewById(R.id.ui_spinnerListeEleve)
