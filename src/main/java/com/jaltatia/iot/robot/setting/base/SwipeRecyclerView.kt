/*
 * A RecyclerView whose rows can be swiped left to reveal a trailing action view. Each row must be
 * a ViewGroup, and the width of its second child sets how far it can open. On ACTION_DOWN,
 * onInterceptTouchEvent finds the touched row, closes any other open row and records swipeWidth. A
 * fast or clearly horizontal move then marks a swipe and takes over the touch stream. onTouchEvent
 * scrolls the row with the finger between 0 and swipeWidth and, on release, animates it fully open
 * or shut through the Scroller, which computeScroll advances each frame. The code casts the layout
 * manager to LinearLayoutManager.
 */
package com.jaltatia.iot.robot.setting.base

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attr, defStyle) {
    private var lastX = 0f
    private var swiping = false
    /**
     * Adapter position under the finger at ACTION_DOWN, or NO_POSITION when no row was hit or the
     * first row is locked.
     */
    private var touchedPosition = 0
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int
    private var velocityTracker: VelocityTracker? = null
    private val scroller: Scroller
    /**
     * Row currently or last swiped; it is kept after the gesture so that a later touch can close
     * it.
     */
    private var swipedView: ViewGroup? = null
    private var hitRect: Rect? = null
    /**
     * Maximum scroll for the swiped row; -1 means the row has no second child, and moves are then
     * consumed without scrolling.
     */
    private var swipeWidth = 0
    private var firstItemCanSwipe = true

    private fun findPositionAt(x: Int, y: Int): Int {
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION
        }
        val firstVisiblePos: Int =
            (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (hitRect == null) {
            hitRect = Rect()
        }
        // Walks the children from last to first so the topmost overlapping child wins, then
        // converts the child index to an adapter position; for example, first visible 5 and child
        // index 2 give 8.
        for (i in childCount - 1 downTo 0) {
            val child: View = getChildAt(i)
            if (child.visibility == VISIBLE) {
                child.getHitRect(hitRect)
                if (hitRect!!.contains(x, y)) {
                    return firstVisiblePos + i
                }
            }
        }
        return NO_POSITION
    }

    private fun addVelocityTracker(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
    }

    private fun recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) {
            return super.onInterceptTouchEvent(e)
        }
        val x = e.x
        val y = e.y
        addVelocityTracker(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a running open or close animation so the new gesture starts from the row's
                // current scroll.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastX = x
                downY = y
                downX = lastX
                swiping = false
                touchedPosition = findPositionAt(x.toInt(), y.toInt())
                if (touchedPosition == 0 && !firstItemCanSwipe) {
                    touchedPosition = NO_POSITION
                    return super.onInterceptTouchEvent(e)
                }
                if (touchedPosition != NO_POSITION) {
                    val holderView: ViewGroup? = swipedView
                    // Converts the adapter position back to a child index by subtracting the first
                    // visible position.
                    swipedView = getChildAt(
                        touchedPosition - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    ) as ViewGroup?
                    if (holderView != null && swipedView != holderView) {
                        // Snaps shut only a different row that is open; touching the same row
                        // keeps its offset so the swipe can continue from there.
                        if (holderView.scrollX != 0) {
                            holderView.scrollTo(0, 0)
                        }
                    }
                    swipeWidth = if (swipedView!!.childCount == 2) {
                        swipedView!!.getChildAt(1).width
                    } else {
                        -1
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Velocity is in pixels per second. A swipe starts when horizontal speed exceeds
                // 600 and is greater than vertical speed, or when horizontal travel reaches
                // touchSlop and is greater than vertical travel; for example, 20 px across and 5
                // down with slop 16 counts.
                velocityTracker!!.computeCurrentVelocity(1000)
                val velocityX = velocityTracker!!.xVelocity
                val velocityY = velocityTracker!!.yVelocity
                if (abs(velocityX) > 600.0f && abs(velocityX) > abs(velocityY)
                    || abs(x - downX) >= touchSlop && abs(x - downX) > abs(y - downY)
                ) {
                    swiping = true
                    return true
                }
            }
            // Frees the tracker when the finger lifts before any swipe was detected.
            MotionEvent.ACTION_UP -> recycleVelocityTracker()
            else -> {
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) {
            return super.onTouchEvent(e)
        }
        // Handles events here only after interception marked a swipe on a valid row; all other
        // touches fall through below.
        if (swiping && touchedPosition != NO_POSITION) {
            val x = e.x
            addVelocityTracker(e)
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (swipeWidth == -1) {
                        return true
                    }
                    // dx is positive when the finger moves left, which raises scrollX and reveals
                    // the action view. A step that would pass swipeWidth, or reach 0 or below, is
                    // dropped rather than clamped; for example, scrollX 40, dx 10 and width 120
                    // gives 50.
                    val dx = lastX - x
                    /*
                     * Compute The dx to scroll
                     */
                    if (swipedView != null && swipedView!!.scrollX + dx <= swipeWidth
                        && swipedView!!.scrollX + dx > 0
                    ) {
                        swipedView!!.scrollBy(dx.toInt(), 0)
                    }
                    lastX = x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (swipeWidth != -1) {
                        if (swipedView != null && velocityTracker != null) {
                            val scrollX = swipedView!!.scrollX
                            velocityTracker!!.computeCurrentVelocity(1000)
                            // A negative velocity means a leftward fling, which opens the row; the
                            // animation time in milliseconds equals the distance in pixels.
                            if (velocityTracker!!.xVelocity < -600) {
                                /*
                                 * Fast scroll to left
                                 */
                                scroller.startScroll(
                                    scrollX,
                                    0,
                                    swipeWidth - scrollX,
                                    0,
                                    abs(swipeWidth - scrollX)
                                )
                            } else if (velocityTracker!!.xVelocity >= 600) {
                                /*
                                 * Fast scroll to right
                                 */
                                scroller.startScroll(scrollX, 0, -scrollX, 0, abs(scrollX))
                            } else {
                                // For a slow release, the row settles to the nearer end: with
                                // swipeWidth 120, scrollX 60 opens it and 59 closes it.
                                if (scrollX >= swipeWidth / 2) {
                                    scroller.startScroll(
                                        scrollX,
                                        0,
                                        swipeWidth - scrollX,
                                        0,
                                        abs(swipeWidth - scrollX)
                                    )
                                } else {
                                    scroller.startScroll(scrollX, 0, -scrollX, 0, abs(scrollX))
                                }
                            }
                            // Requests a redraw so that computeScroll starts applying the
                            // Scroller's positions.
                            invalidate()
                        }
                    }
                    // Clears the per-gesture state; -1 is the same value as NO_POSITION, so the
                    // next gesture must go through ACTION_DOWN again.
                    swipeWidth = -1
                    swiping = false
                    touchedPosition = -1
                    recycleVelocityTracker()
                }
                else -> {
                }
            }
            return true
        }
        // Any touch that is not a swipe closes the open row before the normal list handling runs.
        closeSwipedItem()
        recycleVelocityTracker()
        return super.onTouchEvent(e)
    }

    /**
     * When false, touches on position 0 never start a swipe.
     */
    fun setFirstItemCanSwipe(enable: Boolean) {
        firstItemCanSwipe = enable
    }

    fun closeSwipedItem() {
        if (swipedView == null) return
        if (swipedView!!.scrollX == 0) {
            return
        }
        swipedView!!.scrollTo(0, 0)
    }

    /**
     * On each frame while the animation runs, moves the swiped row to the Scroller's position and
     * requests another frame.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            swipedView?.scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    companion object {}

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        scroller = Scroller(context)
        firstItemCanSwipe = true
    }
}
