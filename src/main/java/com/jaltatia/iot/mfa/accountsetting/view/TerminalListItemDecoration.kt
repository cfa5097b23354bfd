/*
 * Draws a one-pixel divider under each RecyclerView item except the last, inset from the left
 * edge. getItemOffsets reserves one pixel below each item, and onDraw paints a rectangle into that
 * strip. Both skip the child whose adapter position is the final one. When the RecyclerView has no
 * layout manager, no item is skipped and every item gets a divider.
 */
package com.jaltatia.iot.mfa.accountsetting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.kasa_android.R

class TerminalListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()
    /**
     * Left inset of each divider in pixels, read from the two-line item height dimension.
     */
    private val itemHeight: Int
    init {
        dividerPaint.color = context.resources.getColor(R.color.divide_line_color)
        itemHeight = context.resources
                .getDimensionPixelOffset(R.dimen.device_setting_common_2lines_item_height)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        // last item no decoration
        if (layoutManager != null && parent.getChildAdapterPosition(view) + 1 == layoutManager.itemCount) {
            return
        }
        // One pixel matches the height of the rectangle drawn in onDraw, so the divider sits in
        // reserved space instead of overlapping the next item.
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        val layoutManager = parent.layoutManager
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // last item no decoration
            if (layoutManager != null && parent.getChildAdapterPosition(child) + 1 == layoutManager.itemCount) {
                continue
            }
            val left = child.left
            val right = child.right
            val top = child.bottom
            // For example, with itemHeight 72 and a child spanning x 0 to 1080 with bottom 200,
            // the divider covers x 72 to 1080 and y 200 to 201.
            c.drawRect(itemHeight.toFloat() + left, top.toFloat(), right.toFloat(), top.toFloat() + 1, dividerPaint)
        }
    }
}
