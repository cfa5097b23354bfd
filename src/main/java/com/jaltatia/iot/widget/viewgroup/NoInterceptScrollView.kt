/*
 * A ScrollView that takes over a touch gesture only once the finger has moved more vertically than
 * horizontally, and farther vertically than the touch slop, since ACTION_DOWN. The down point is
 * stored in raw screen coordinates and compared on each ACTION_MOVE; ACTION_UP and every other
 * action return false.
 */
package com.jaltatia.iot.widget.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView
import kotlin.math.abs

class NoInterceptScrollView : ScrollView {
    private var touchSlop = 0

    private var downX = 0
    private var downY = 0

    constructor(context: Context) : super(context) {
        initTouchSlop(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTouchSlop(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initTouchSlop(context)
    }

    private fun initTouchSlop(context: Context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        var intercept = false
        // Raw screen coordinates are used for both the down point and each move, so the deltas are
        // measured in one frame.
        val x = e.rawX.toInt()
        val y = e.rawY.toInt()
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - downX
                val deltaY = y - downY
                // Example: down at (100,100), move to (105,130) gives deltaY 30 and deltaX 5, so
                // the view intercepts if 30 exceeds touchSlop.
                intercept = (abs(deltaY) > abs(deltaX) && abs(deltaY) > touchSlop)
            }
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                // Lets the base ScrollView register the start of the gesture; its return value is
                // discarded so a down event is never intercepted.
                super.onInterceptTouchEvent(e)
                intercept = false
            }
            MotionEvent.ACTION_UP -> {
                intercept = false
            }
        }
        return intercept
    }
}
