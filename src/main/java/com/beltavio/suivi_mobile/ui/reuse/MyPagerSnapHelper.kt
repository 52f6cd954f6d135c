package com.beltavio.suivi_mobile.ui.reuse

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps a horizontal list one page at a time.
 */
class MyPagerSnapHelper : PagerSnapHelper()
