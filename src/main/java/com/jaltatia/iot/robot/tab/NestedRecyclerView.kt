/*
 * A RecyclerView that takes horizontal touch gestures away from its parent whenever it has content
 * to scroll sideways.
 */
package com.jaltatia.iot.robot.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class NestedRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // -1 checks whether the list can scroll left and 1 whether it can scroll right; a list
        // that already fits its width never makes the request, so the parent keeps intercepting as
        // usual.
        if (this.canScrollHorizontally(-1) || this.canScrollHorizontally(1)) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
