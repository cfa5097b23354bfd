package com.jaltatia.iot.robot.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.jaltatia.design.indicator.TPPageIndicator

/**
 * Page dots for a ViewPager2: one dot per page, the dot of the selected page animated. The number
 * of dots is set by the caller (setCount), since the pager's pages are often filled in later.
 */
class CircleIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TPPageIndicator(context, attrs) {

    private var viewPager: ViewPager2? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            animateToPosition(position)
        }
    }

    /**
     * Follows the pager's selected page; the dots already shown are those of the pager's adapter,
     * if it has one.
     */
    fun setUpWithViewPager(viewPager: ViewPager2) {
        // Repeated calls keep one callback registered.
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        val count = viewPager.adapter?.itemCount ?: 0
        if (count > 0) {
            setCount(count)
        }
    }

    /**
     * Shows count dots with the pager's current page selected (the first page without a pager or
     * when the current page is past the end).
     */
    fun setCount(count: Int) {
        val current = viewPager?.currentItem ?: 0
        showPages(count, if (current in 0 until count) current else 0)
    }
}
