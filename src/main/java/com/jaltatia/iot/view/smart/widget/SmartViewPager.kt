/*
 * ViewPager whose swiping can be turned off with setScrollable(false). While swiping is off, both
 * touch handlers return false, so drags neither page nor are taken from child views. Page changes
 * made in code still work.
 */
package com.jaltatia.iot.view.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class SmartViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    private var scrollEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(ev)
        } else false
    }

    fun setScrollable(scrollable: Boolean) {
        scrollEnabled = scrollable
    }
}
