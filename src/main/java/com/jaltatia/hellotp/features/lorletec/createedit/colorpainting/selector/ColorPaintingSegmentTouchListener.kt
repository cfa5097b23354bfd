/*
 * Turns a horizontal drag over the segment list into one Scroll touch per gesture, carrying its
 * direction, and disables long-press detection. A flag stops repeated scroll callbacks from
 * reporting again until an up or cancel event clears it. Every scroll event is still passed on to
 * the base listener.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.ui.recyclerview.ListItemTouchListener

class ColorPaintingSegmentTouchListener(
    context: Context,
    recyclerView: RecyclerView,
    touchActionListener: TouchActionListener? = null
) : ListItemTouchListener(
    context,
    recyclerView,
    touchActionListener
) {
    /**
     * Set after the first scroll of the current gesture has been reported, and cleared on
     * ACTION_UP or ACTION_CANCEL.
     */
    private var directionHandled = false

    init {
        // With long-press off, holding still on a segment produces no long-press callback from the
        // gesture detector.
        gestureDetector.setIsLongpressEnabled(false)
    }

    override fun onHorizontalScroll(
        start: MotionEvent?,
        current: MotionEvent,
        direction: Direction
    ) {
        // Only the first scroll callback of a gesture is reported, with the start event and the
        // direction seen at that moment. Later direction changes in the same drag are not
        // reported.
        if (!directionHandled) {
            handleTouch(
                start,
                TouchType.Scroll(direction)
            )
            directionHandled = true
        }
        // Runs for every scroll callback, not only the first, so the base listener's own scroll
        // handling is unaffected.
        super.onHorizontalScroll(start, current, direction)
    }

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
        val action = e.getAction()
        // Clearing the flag here lets the next gesture report its direction. If it stayed set,
        // only the first drag would ever produce a Scroll touch.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            directionHandled = false
        }
        return super.onInterceptTouchEvent(recyclerView, e)
    }
}
