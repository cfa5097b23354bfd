/*
 * Draws divider lines between RecyclerView items in either orientation and reserves room for them
 * through item offsets. The drawable must be set with setDrawable before use: without it
 * getItemOffsets reserves nothing, and onDraw throws once a layout manager exists. In vertical
 * lists every child gets a divider along its bottom, starting startOffset in from the left. In
 * horizontal lists every child except the last adapter item gets one along its right edge. The
 * shared bounds Rect is refilled for each child, so nothing is allocated while drawing.
 */
package com.jaltatia.iot.robot.setting.adapter.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mapgeometry.MapGeometry
import kotlin.math.roundToInt

/**
 * Divider decoration for a vertical or horizontal list; vertical dividers are inset from the start
 * by 16dp.
 */
class RobotSettingsItemDecoration(private val context: Context, orientation: Int) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null
    /**
     * Left inset for vertical dividers, computed once at construction from the given context.
     */
    private var startOffset = MapGeometry.dpToPxInt(16, context)
    private var orientation = VERTICAL_LIST
    private val bounds = Rect()

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        // When the list clips to padding, dividers are clipped to the padded area; otherwise they
        // span the full height of the list.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                    parent.paddingStart, top, parent.width - parent.paddingEnd, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Skips the last adapter item, so no divider follows the final item; this matches
            // getItemOffsets, which reserves no right space for it.
            if (parent.getChildAdapterPosition(child) == parent.adapter!!.itemCount - 1) {
                continue
            }
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationX keeps the divider attached to a child while that child is
            // animated sideways.
            val right = bounds.right + child.translationX.roundToInt()
            // The divider fills the last intrinsicWidth pixels of the decorated bounds, which is
            // the space getItemOffsets reserved; for example, right 300 with width 2 draws it from
            // x 298 to 300.
            val left = right - divider!!.intrinsicWidth
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
        canvas.restore()
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = startOffset + parent.paddingStart
            right = parent.width - parent.paddingEnd
            canvas.clipRect(
                left, parent.paddingTop, right, parent.height - parent.paddingBottom
            )
        } else {
            left = startOffset
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Unlike horizontal mode, no child is skipped here, so the last item also gets a
            // divider.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
        canvas.restore()
    }

    private fun setOrientation(orientation: Int) {
        // Accepts only the two RecyclerView orientation constants; because init calls this, a bad
        // value fails at construction.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw java.lang.IllegalArgumentException(
                "Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        this.orientation = orientation
    }

    override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == VERTICAL_LIST) {
            // Every item, including the last, reserves bottom space equal to the divider height.
            outRect.set(0, 0, 0, divider!!.intrinsicHeight)
        } else {
            if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1) {
                outRect.set(0, 0, divider!!.intrinsicWidth, 0)
            } else {
                // Indexed-assignment form of outRect.set(0, 0, 0, 0), so the last item reserves no
                // space.
                outRect[0, 0, 0] = 0
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // With no layout manager there are no laid-out children, so this returns before the
        // divider null check.
        if (parent.layoutManager == null) {
            return
        }
        requireNotNull(divider) { "Divider's drawable cannot be null." }
        when (orientation) {
            HORIZONTAL_LIST -> {
                drawHorizontal(canvas, parent)
            }
            VERTICAL_LIST -> {
                drawVertical(canvas, parent)
            }
        }
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    companion object {
        const val HORIZONTAL_LIST = RecyclerView.HORIZONTAL
        const val VERTICAL_LIST = RecyclerView.VERTICAL
    }

    /**
     * Runs after the property initializers above, so the validated constructor argument replaces
     * the default orientation.
     */
    init {
        setOrientation(orientation)
    }
}
