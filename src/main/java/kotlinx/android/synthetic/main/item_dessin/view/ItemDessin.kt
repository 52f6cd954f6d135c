package kotlinx.android.synthetic.main.item_dessin.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

import com.beltavio.suivi_mobile.R

// Stand-in for the Kotlin Android Extensions synthetic properties of item_dessin.
val View.ui_dessinItemImage: AppCompatImageView get() = findViewById(R.id.ui_dessinItemImage)
