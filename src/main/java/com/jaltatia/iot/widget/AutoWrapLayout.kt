/*
 * Lays out children in rows, wrapping to a new row when the next child, margins included, would
 * pass the end padding, and builds rows from the right edge when LayoutDirectionUtils.isRtl
 * reports right-to-left. onMeasure adds up row heights to size the view, and onLayout repeats the
 * same width test to place each child, so both must keep the same wrap rule or rows will not match
 * the measured height. Width is always the size from the width spec, and height is the vertical
 * padding plus the tallest child of each row.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.utils.LayoutDirectionUtils

class AutoWrapLayout : FrameLayout {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
    }

    /**
     * The super call measures the children, so the measured sizes read below are ready. Example:
     * spec width 300, padding 10 each side, children 100 wide with no margins: row width goes 120,
     * then 220, then 220 + 100 > 300 wraps, giving two per row.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layoutWidth = MeasureSpec.getSize(widthMeasureSpec)
        // With no children the height stays at the vertical padding alone.
        var layoutHeight = paddingTop + paddingBottom
        var lineHeight = 0
        var lineWidth = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val params =
                    childView.layoutParams as LayoutParams
                val width = childView.measuredWidth + params.leftMargin + params.rightMargin
                val height =
                    childView.measuredHeight + params.topMargin + params.bottomMargin

                if (lineWidth + width > layoutWidth) {
                    //换行 下一行
                    layoutHeight += lineHeight
                    lineWidth = 0
                    lineHeight = 0
                }
                // A zero width marks the start of a row, where both horizontal paddings are
                // counted once, which makes the test above the same as the one in onLayout.
                if (lineWidth == 0) {
                    lineWidth = paddingStart + paddingEnd
                }
                lineWidth += width
                if (lineHeight < height) {
                    lineHeight = height
                }
                // The last row is only added here, since the wrap branch adds a row's height only
                // when a later child starts a new row.
                if (i == childCount - 1) {
                    layoutHeight += lineHeight
                }
            }
        }
        setMeasuredDimension(layoutWidth, layoutHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Child positions are relative to this view, so rows start at the top padding and not at
        // the top argument, which this local hides.
        var top = paddingTop
        var end = paddingLeft + width
        var lineHeight = 0
        val isRtl = LayoutDirectionUtils.isRtl(context)
        if (isRtl) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val params = childView.layoutParams as LayoutParams
                var width = childView.measuredWidth + params.leftMargin + params.rightMargin
                val height = childView.measuredHeight + params.topMargin + params.bottomMargin
                // Child positions are local, so the wrap test uses the padding alone.
                if (end - width < paddingStart) {
                    //换行 下一行
                    top += lineHeight
                    end = paddingLeft + this.width
                    lineHeight = 0
                }
                // Equality with the reset value marks the first child of a row, which is where the
                // right padding is applied.
                if (end == paddingLeft + this.width) {
                    end = this.width - paddingRight //遵循padding距离
                }
                childView.layout(
                    end - width + params.leftMargin,
                    top + params.topMargin,
                    end - params.rightMargin,
                    top + height - params.bottomMargin
                )
                end -= width
                if (lineHeight < height) {
                    lineHeight = height
                }
            }
        } else {
            // Zero marks the start of a row, and the start padding is added on each row's first
            // child. With width 300 and padding 10, children 100 wide start at 10 and 110, and the
            // third wraps because 210 + 100 > 290.
            var start = 0
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val params = childView.layoutParams as LayoutParams
                val width = childView.measuredWidth + params.leftMargin + params.rightMargin
                val height = childView.measuredHeight + params.topMargin + params.bottomMargin
                // Uses the local width, as onMeasure does.
                if (start + width > this.width - paddingEnd) { //超过一行需要换行
                    //换行 下一行
                    top += lineHeight
                    start = 0
                    lineHeight = 0
                }
                if (start == 0) {
                    start += paddingStart //遵循padding距离
                }
                childView.layout(
                    start + params.leftMargin,
                    top + params.topMargin,
                    start + width - params.rightMargin,
                    top + height - params.bottomMargin
                )
                start += width
                if (lineHeight < height) {
                    lineHeight = height
                }
            }
        }
    }
}
