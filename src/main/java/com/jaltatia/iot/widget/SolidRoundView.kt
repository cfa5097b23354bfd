/*
 * Draws a filled circle centered in the view, with a diameter equal to the shorter side, and can
 * draw a bitmap centered over it. The fill color is the default color of the solid_color
 * attribute, or black when that attribute is absent. The center bitmap is drawn with the same
 * paint.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import attrs.AttrStyleables

/**
 *
 *
 * 单色实心圆，可设置中心图标
 *
 */
class SolidRoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val mPaint: Paint
    private val centerPaint: Paint
    val solidColor: ColorStateList?
    var centerBitmap: Bitmap? = null
    /**
     * Returns the spec size only for EXACTLY. AT_MOST and UNSPECIFIED give 0, so with wrap_content
     * the view measures to zero and draws nothing.
     */
    private fun measureSize(measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.AT_MOST -> result = 0
            else -> {}
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        // radius holds the shorter side and is halved when drawn: a 100 x 60 view gets a circle of
        // radius 30 centered at (50, 30).
        val radius = if (width > height) height else width
        canvas.drawCircle(
            width / 2f, height / 2f,
            radius / 2f, mPaint
        )
        if (centerBitmap != null) {
            // Centers by taking half the leftover space: a 24 px bitmap in that 100 x 60 view
            // lands at (38, 18).
            val centerLeft = (width - centerBitmap!!.getWidth()) / 2f
            val centerTop = (height - centerBitmap!!.getHeight()) / 2f
            canvas.drawBitmap(centerBitmap!!, centerLeft, centerTop, mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureSize(widthMeasureSpec)
        val height = measureSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setCenterDrawable(@DrawableRes res: Int?) {
        // null clears the icon. A resource that BitmapFactory cannot decode, such as a vector
        // drawable, also leaves it null.
        centerBitmap =
            if (res == null) null else BitmapFactory.decodeResource(
                resources,
                res
            )
        invalidate()
    }

    fun getCenterPaint(): Paint {
        return centerPaint
    }

    init {
        mPaint = Paint().apply {
            style = Paint.Style.FILL
            flags = Paint.ANTI_ALIAS_FLAG
            color = Color.BLACK
        }

        centerPaint = Paint().apply {
            style = Paint.Style.STROKE
            flags = Paint.ANTI_ALIAS_FLAG
            color = Color.BLACK
        }

        val array = context.obtainStyledAttributes(attrs, AttrStyleables.SolidRoundView)
        solidColor = array.getColorStateList(AttrStyleables.SolidRoundView_solid_color)
        // Only the list's default color is used, so state-dependent colors never change the
        // circle.
        if (solidColor != null) mPaint.color = solidColor.getDefaultColor()
        array.recycle()
    }
}
