/*
 * Wraps a ViewPager2 so its touch gestures don't clash with a scrolling parent. After inflation it
 * keeps the first ViewPager2 among its direct children. While intercepting touch events, it
 * records the down point. On each move it compares horizontal and vertical travel along the
 * pager's orientation, then tells the parent whether it may take over the gesture. The parent is
 * allowed in when the drag runs across the pager's axis or pushes past the first or last page, and
 * is blocked otherwise. Up and cancel hand interception back to the parent, and the container
 * itself never consumes an event.
 */
package com.jaltatia.iot.view.iotplug.energymonitor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import time.format.TimeFormatUtils

/**
 * 包含一个[ViewPager2]的自定义布局，主要用于处理滑动冲突。
 *
 *
 * 使用 [ViewPager2.setUserInputEnabled] 可以控制左右滑动（默认可以,false 禁用用户输入,true  启用用户输入）
 * [ViewPager2.getOrientation] 范围控制布局方向 [androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL] [androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL]
 */
class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in onFinishInflate; the touch code dereferences it with !!, so it must be found
     * before any event arrives.
     */
    private var viewPager: ViewPager2? = null

    /**
     * Down-event coordinates, truncated to whole pixels; every MOVE measures its travel from this
     * point, not from the previous MOVE.
     */
    private var startX = 0
    private var startY = 0

    // 为 false 时，按下即禁止父布局拦截事件
    private var parentInterceptEnabled: Boolean = true

    /**
     * Only direct children are scanned and the first ViewPager2 wins; a pager nested deeper inside
     * a child layout is not seen.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0..<this.childCount) {
            val child = this.getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }

        // Fails during inflation when no pager child exists, instead of later in
        // onInterceptTouchEvent where viewPager!! would throw.
        if (viewPager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 不允许 ViewPager2 拖动，则不继续拦截事件
        if (!viewPager!!.isUserInputEnabled) {
            // No requestDisallowInterceptTouchEvent call is made on this path, so the parent keeps
            // its own interception rules.
            return super.onInterceptTouchEvent(ev)
        }

        // With zero or one page there is nothing to page through, so the parent keeps the gesture;
        // a null adapter passes this check and is caught later in the scroll handlers.
        if (viewPager?.adapter != null && viewPager?.adapter!!.itemCount <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            // Records the start point; with parentInterceptEnabled at its default true this
            // requests false, so the parent may still intercept until the first MOVE decides.
            MotionEvent.ACTION_DOWN -> {
                startX = ev!!.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(!parentInterceptEnabled)
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // Absolute travel on each axis, e.g. down at (100, 200) and a move to (160, 210)
                // gives disX 60 and disY 10.
                val disX = abs((endX - startX).toDouble()).toInt()
                val disY = abs((endY - startY).toDouble()).toInt()

                // Only the pager's own axis counts as paging; any other orientation value changes
                // nothing.
                if (viewPager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(endY, disX, disY)
                } else if (viewPager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(endX, disX, disY)
                }
            }

            // When the gesture ends, interception goes back to the parent so the next gesture
            // starts unlocked.
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            else -> {}
        }
        // The container only steers the parent and never takes the event, so the pager still
        // receives the touch through normal dispatch.
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * For a vertical pager, a mostly vertical drag stays with the pager unless it would pull past
     * an edge. For example, on page 0 of 3, dragging from y 200 to y 260 (delta +60, disX 5) lets
     * the parent scroll. A mostly horizontal drag always goes to the parent, and equal distances
     * leave the previous request in place.
     */
    private fun handleVerticalScroll(endY: Int, disX: Int, disY: Int) {

        if (viewPager?.adapter == null) {
            return
        }

        val currentItem = viewPager!!.currentItem
        val pageNum = viewPager!!.adapter!!.itemCount
        if (disY > disX) {
            if (currentItem == 0 && (endY - startY) > 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else if (currentItem == pageNum - 1 && (endY - startY) < 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disX > disY) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Mirrors the vertical case on the X axis: a mostly horizontal drag stays with the pager
     * except past the first or last page, and a mostly vertical drag goes to the parent.
     */
    private fun handleHorizontalScroll(endX: Int, disX: Int, disY: Int) {

        if (viewPager?.adapter == null) {
            return
        }

        val currentItem = viewPager!!.currentItem
        val pageNum = viewPager!!.adapter!!.itemCount
        if (disX > disY) {
            // Under a right-to-left layout the sign tests are swapped, so on page 0 a leftward
            // drag (negative delta) frees the parent.
            if (TimeFormatUtils.isRtlLayout(this.context)) {
                if (currentItem == 0 && (endX - startX) < 0) { // RTL的第几页是LTR的最后一页
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (currentItem == pageNum - 1 && (endX - startX) > 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                // Left-to-right: page 0 with a rightward drag, e.g. x 300 to 360, or the last page
                // with a leftward drag frees the parent; any middle page keeps the gesture in the
                // pager.
                if (currentItem == 0 && (endX - startX) > 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (currentItem == pageNum - 1 && (endX - startX) < 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        } else if (disY > disX) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
