/*
 * Clips the image to a rectangle whose four corners are rounded with separate pixel radii. The
 * radii come from styleable attributes in init or from setRound. onLayout caches the view size in
 * the width and height fields, and onDraw builds the path from those fields and clips the canvas
 * before the image is drawn.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import attrs.AttrStyleables

class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) :
    AppCompatImageView(context, attributeSet, def) {
    var left_top: Int = 0
    var right_top: Int = 0
    var left_bottom: Int = 0
    var right_bottom: Int = 0
    var round: Int = 0

    private val mPath = Path()
    var width = 0f
    var height = 0f

    init {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                attributeSet, AttrStyleables.RoundCornerImageView
            )

            // The defaults of 12 are raw pixels, because getDimensionPixelSize returns its default
            // unchanged.
            left_top = typedArray.getDimensionPixelSize(AttrStyleables.RoundCornerImageView_corner_left_top, 12)
            right_top = typedArray.getDimensionPixelSize(AttrStyleables.RoundCornerImageView_corner_right_top, 12)
            left_bottom = typedArray.getDimensionPixelSize(AttrStyleables.RoundCornerImageView_corner_left_bottom, 12)
            right_bottom = typedArray.getDimensionPixelSize(AttrStyleables.RoundCornerImageView_corner_right_bottom, 12)
            round =
                typedArray.getDimensionPixelSize(AttrStyleables.RoundCornerImageView_corner_all, 0)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray?.recycle()
        }

        // A positive corner_all overrides all four corner values, whatever was set for them one by
        // one.
        if (round > 0) {
            right_bottom = round
            left_bottom = round
            right_top = round
            left_top = round
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping needs a laid-out view larger than the left corners. Before onLayout both fields
        // are 0, so the image is drawn unclipped.
        if (width > left_top && height > left_bottom) {
            mPath.apply {
                reset()
                moveTo(left_top.toFloat(), 0f)
                lineTo(width - right_top, 0f)
                // Each corner is a quadratic curve whose control point is the rectangle's corner
                // itself. For example, with width 100 and right_top 12 the curve runs from (88, 0)
                // to (100, 12).
                quadTo(width, 0f, width, right_top.toFloat())
                lineTo(width, height - right_bottom)
                quadTo(width, height, width - right_bottom, height)
                lineTo(left_bottom.toFloat(), height)
                quadTo(0f, height, 0f, height - left_bottom)
                lineTo(0f, left_top.toFloat())
                quadTo(0f, 0f, left_top.toFloat(), 0f)
            }
            canvas.clipPath(mPath)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // getWidth() is called explicitly because width and height here name this class's own
        // fields.
        width = getWidth().toFloat()
        height = getHeight().toFloat()
    }

    /**
     * This only stores the radii; the shape changes at the next onDraw.
     */
    fun setRound(left_top: Int, right_top: Int, left_bottom: Int, right_bottom: Int) {
        this.left_top = left_top
        this.left_bottom = left_bottom
        this.right_top = right_top
        this.right_bottom = right_bottom
    }
}
