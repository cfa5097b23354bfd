/*
 * Lets registered views learn that a touch was released outside them. On each ACTION_UP, every
 * registered visible view whose global visible rectangle doesn't contain the raw up point receives
 * a synthetic ACTION_OUTSIDE event, and the original event is then dispatched normally. Views
 * register through onItemAdded or addListener and leave through onItemRemoved or removeListener,
 * all of which share one concurrent set.
 */
package com.jaltatia.hellotp.ui.touch

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class TouchObservableConstraintLayout : ConstraintLayout {

    /**
     * A set view over a ConcurrentHashMap, so adding or removing views during the forEach in
     * dispatchTouchEvent doesn't throw ConcurrentModificationException.
     */
    private val delegate: MutableSet<View> = Collections.newSetFromMap(ConcurrentHashMap<View, Boolean>())

    constructor (context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    fun onItemAdded(item: View) {
        addListener(item)
    }

    fun onItemRemoved(item: View) {
        removeListener(item)
    }

    val listeners: Set<View>
        get() = delegate

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the up action is checked; down and move events pass straight through, and a null
        // event skips this block and reaches super.
        if (ev?.action == MotionEvent.ACTION_UP) {
            listeners.forEach {
                if (isOutsideVisibleBounds(it, ev)) {
                    // The synthetic event keeps the original times and meta state but carries this
                    // layout's local x and y, not the raw screen point used for the test.
                    val outsideEvent =
                        MotionEvent.obtain(
                            ev.downTime,
                            ev.eventTime,
                            MotionEvent.ACTION_OUTSIDE,
                            ev.x,
                            ev.y,
                            ev.metaState
                        )
                    it.dispatchTouchEvent(outsideEvent)
                }
            }
        }

        // Runs for every event, so children still receive the up after the outside events are
        // sent.
        return super.dispatchTouchEvent(ev)
    }

    private fun isOutsideVisibleBounds(view: View, ev: MotionEvent): Boolean {
        // Views that are invisible or gone never receive outside events.
        if (view.visibility != View.VISIBLE) {
            return false
        }

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            return false
        }

        return true
    }

    fun addListener(listener: View) = delegate.add(listener)
    fun removeListener(listener: View) = delegate.remove(listener)
}
