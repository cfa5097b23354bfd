/*
 * A horizontal scroll view that reports each scroll change to one optional listener after the base
 * view handles it.
 */
package com.jaltatia.iot.dailysummary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class SummaryTimeAxisHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {


    /**
     * Only one listener is kept; setting another replaces it.
     */
    private var scrollViewListener: ScrollViewListener? = null

    /**
     * l and oldl are the new and previous horizontal offsets.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollViewListener?.onScrollChanged(l, t, oldl, oldt)
    }

    fun setScrollViewListener(onScrollViewListener: ScrollViewListener) {
        scrollViewListener = onScrollViewListener
    }

    interface ScrollViewListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
