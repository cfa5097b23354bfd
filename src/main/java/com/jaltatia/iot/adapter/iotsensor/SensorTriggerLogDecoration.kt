/*
 * Adds vertical spacing above date header rows in a RecyclerView, asking the adapter whether each
 * position is a header through LogDecorationInterface.
 */
package com.jaltatia.iot.adapter.iotsensor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jaltatia.libtapocameranetwork.util.DensityUtils

class SensorTriggerLogDecoration : RecyclerView.ItemDecoration() {

    interface LogDecorationInterface {
        fun isDateHeader(position: Int): Boolean
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The adapter must implement LogDecorationInterface, or this cast throws.
        val logAdapter = parent.adapter as LogDecorationInterface
        if (logAdapter.isDateHeader(position)) {
            // Only header rows get this 10dp top offset; other rows keep the default offsets.
            outRect.top = DensityUtils.dpToPx(10f, parent.context)
        }

    }
}
