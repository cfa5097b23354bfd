package com.jaltatia.libbaseui.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a sliding list laid out by a LinearLayoutManager: every item but the first is set
 * off from the one before it by [space] pixels, along the list's orientation.
 */
class LinearSlideItemLayout(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.VERTICAL) {
            outRect.top = space
        } else {
            outRect.left = space
        }
    }
}
