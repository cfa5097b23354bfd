/*
 * Sets offsets for items in a two-column grid, giving only the inner edges half of the spacing.
 * Even positions get right spacing and odd positions get left spacing. The first two positions get
 * no top spacing, and the last two by child count get no bottom spacing. For example, with
 * sideSpacing 20, position 3 gets left 10 and right 0.
 */
package com.jaltatia.iot.robot.setting.adapter.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RobotCleanTaskItemDecoration : RecyclerView.ItemDecoration() {
    private var sideSpacing = 0
    private var verticalSpacing = 0
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0
            outRect.right = sideSpacing / 2
        } else {
            outRect.left = sideSpacing / 2
            outRect.right = 0
        }
        if (parent.getChildLayoutPosition(view) < 2) {
            outRect.top = 0
            outRect.bottom = verticalSpacing / 2
        } else if (parent.getChildLayoutPosition(view) >= parent.childCount - 2) {
            outRect.top = verticalSpacing / 2
            outRect.bottom = 0
        } else {
            outRect.top = verticalSpacing / 2
            outRect.bottom = verticalSpacing / 2
        }
    }

    companion object
}
