/*
 * Wraps a single scrollable child inside a ViewPager2. Drags along the pager's axis go to the
 * child while the child can still scroll that way, and other drags are left to the pager. On each
 * intercepted event it looks for the nearest ViewPager2 ancestor. If the child can scroll either
 * way along that axis, it toggles requestDisallowInterceptTouchEvent on its direct parent. It
 * never intercepts events itself.
 */
package com.jaltatia.libtpinappmessaging.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Distance a finger must move before a gesture counts as a drag; smaller moves change nothing.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Only the first child is checked for scrollability.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val parentViewPager = getParentViewPager()
        if (parentViewPager != null) {
            val parentViewPagerOrientation: Int = parentViewPager.orientation

            fun canChildScroll(orientation: Int, delta: Float): Boolean {
                // The direction is the opposite sign of the delta, so a positive delta (finger
                // moving right or down) asks whether the child can scroll back toward its start.
                // Orientation 0 is horizontal and 1 is vertical; any other value throws.
                val direction = -delta.sign.toInt()
                return when (orientation) {
                    0 -> child?.canScrollHorizontally(direction) ?: false
                    1 -> child?.canScrollVertically(direction) ?: false
                    else -> throw IllegalArgumentException()
                }
            }

            // When the child cannot scroll at all along the pager's axis, nothing is disallowed
            // and the pager handles touches normally.
            if(canChildScroll(parentViewPagerOrientation, -1f) || canChildScroll(parentViewPagerOrientation, 1f)) {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = ev.x
                        initialY = ev.y
                        // On down, the start point is stored for the move deltas and the parent is
                        // blocked, so the first moves reach the decision below.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = ev.x - initialX
                        val dy = ev.y - initialY
                        val isVpHorizontal = parentViewPagerOrientation == 0
                        val isVpOrientation = if (isVpHorizontal) dx else dy
                        // Movement along the pager's own axis counts half
                        val scaledDx = abs(dx) * if (isVpHorizontal) 0.5f else 1f
                        // Example for a horizontal pager with touchSlop 8: dx 20 and dy 15 give
                        // scaledDx 10 and scaledDy 15. Both exceed the slop, and the vertical lead
                        // hands the gesture back to the parent.
                        val scaledDy = abs(dy) * if (!isVpHorizontal) 0.5f else 1f
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // A mainly cross-axis drag is released to the parent. A drag along the
                            // pager's axis stays with the child only while the child can still
                            // scroll in that direction.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                if (canChildScroll(parentViewPagerOrientation, isVpOrientation)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // Returns the FrameLayout default, so this host only steers its parents and never
        // intercepts on its own.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Walks up the ancestors until it finds a ViewPager2; it returns null if there is none, and
     * handleInterceptTouchEvent then does nothing.
     */
    private fun getParentViewPager():ViewPager2?{
        var v: View? = parent as? View
        while(v != null && v !is ViewPager2){
            v = v.parent as? View
        }
        return v as? ViewPager2
    }
}
