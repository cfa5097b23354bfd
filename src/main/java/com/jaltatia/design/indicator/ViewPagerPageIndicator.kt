/*
 * Drives a page indicator from a ViewPager. Attaching a pager sizes the indicator to the adapter's
 * page count, and a page-change listener then animates to each selected page. Switching pagers
 * moves that listener from the old pager to the new one. The data-set observer resizes the
 * indicator whenever the page count stops matching the child count.
 */
package com.jaltatia.design.indicator

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.viewpager.widget.ViewPager
import app.resource3.AttrIds
import app.resource3.StyleResources

open class ViewPagerPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = AttrIds.pageIndicatorStyle,
    @StyleRes defStyleRes: Int = StyleResources.Widget_DrariMex_PageIndicator
) : TPPageIndicator(context, attrs, defStyleAttr, defStyleRes) {

    private var viewPager: ViewPager? = null

    fun setViewPager(viewPager: ViewPager?) {
        // Detaches from the previous pager first so it stops driving this indicator.
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        viewPager?.run {
            if (adapter == null) return
            lastPosition = -1
            syncWithViewPager()
            // Removing before adding keeps a single registration when the same pager is set twice.
            removeOnPageChangeListener(pageChangeListener)
            addOnPageChangeListener(pageChangeListener)
            // Shows the current page at once instead of waiting for the next selection.
            pageChangeListener.onPageSelected(currentItem)
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            viewPager!!.apply {
                val count = adapter?.count ?: 0
                // An empty or missing adapter leaves the indicator as it is.
                if (count <= 0) {
                    return
                }
                animateToPosition(position)
            }
        }

    }

    val dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            val pager = viewPager ?: return
            val pageCount = pager.adapter?.count ?: 0
            val childCount = childCount
            if (pageCount != childCount) {
                // Keeps the old position only while it still fits: lastPosition 3 with 5 pages
                // takes currentItem, and lastPosition 5 with 3 pages resets to -1.
                lastPosition = if (lastPosition < pageCount) pager.currentItem else -1
                syncWithViewPager()
            }
        }
    }

    private fun syncWithViewPager() {
        viewPager!!.apply {
            val pageCount = adapter?.count ?: 0
            showPages(pageCount, currentItem)
        }
    }
}
