/*
 * LinearLayoutManager subclass that adds nothing, and its one-argument constructor keeps the
 * default vertical orientation.
 */
package com.beltavio.suivi_mobile.ui.reuse

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
