/*
 * Turns a SnapHelper's snapping into position callbacks. The helper is attached first, then a
 * scroll listener that shares the captured snapPosition. The listener looks at the snapped view
 * only when scrolling goes idle, and it reports a position only when it differs from the last one
 * reported.
 */
package com.beltavio.suivi_mobile.core.extention

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.beltavio.suivi_mobile.ui.reuse.OnSnapPositionChangeListener

/**
 * Attaches snapHelper and tells the listener the position of the snapped item each time it
 * changes, once the scroll has settled.
 */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    snapHelper.attachToRecyclerView(this)
    // Starts as NO_POSITION, so the first settled snap, e.g. position 0, differs from it and is
    // reported.
    var snapPosition = RecyclerView.NO_POSITION
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Mid-fling and drag states are skipped, so a swipe across several items reports only
            // the item it finally rests on.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            // A scroll that settles back on the same item changes nothing and triggers no
            // callback.
            if (position != snapPosition) {
                snapPosition = position
                onSnapPositionChangeListener.onSnapPositionChange(position)
            }
        }
    })
}
